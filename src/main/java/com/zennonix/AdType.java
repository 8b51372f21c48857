package com.zennonix;

//广告类型
public enum AdType {
	/**
	 * PlayAD matches these constant names as strings, so renaming changes matching.
	 */
	RewardVideoAD,    //激励视频
	InterstitialAD,   //插屏广告
	BannerStartAD,    //上方banner
	BannerEndAD,      //下方banner
}

/*
 * Puts three text buttons over a game activity and opens what they lead to: a privacy text read
 * from assets, a contact message, or a game SDK jump that falls back to a toast if it throws.
 * initWidget must come first, since it stores the activity and creates the handler that the other
 * methods rely on. Calls from other threads go through showHideWidget and showTips, which post
 * message codes to that handler so the view changes run on its looper. All built buttons sit in
 * one static list that showHideLayout walks.
 */
package com.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.widget.dialogs.ProtocolDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class WidgetManager {
    /**
     * These are message codes for advHandler; handleMessage acts only on the show-widget,
     * hide-widget and gem-enough codes and ignores the rest.
     */
    public static final int Type_Ad_Banner = 1001;
    public static final int Type_Ad_Banner_Close = 1002;
    public static final int Type_Ad_HIDE_WIDGET = 1007;
    public static final int Type_Ad_Interstitial = 1003;
    public static final int Type_Ad_NativeAd = 1005;
    public static final int Type_Ad_SHOW_WIDGET = 1006;
    public static final int Type_Ad_VideoAd = 1004;
    public static final int Type_Gem_Enough = 2000;
    public static final int Type_Gem_Not_Enough = 2001;
    public static WidgetManager Instance = null;
    /**
     * The list is static, so each initWidget call appends three more widgets and showHideLayout
     * toggles all of them.
     */
    public static ArrayList<BtnWidget> btnWidgetList = new ArrayList<>();
    public Activity act = null;
    public JniAdsHandler advHandler = null;

    /**
     * Holds the activity only weakly, though handleMessage reads the activity through the
     * singleton rather than through this reference.
     */
    private static class JniAdsHandler extends Handler {
        WeakReference<Activity> mActivity;

        JniAdsHandler(Activity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == Type_Ad_SHOW_WIDGET) {
                WidgetManager.getInstance().showHideLayout(true);
            } else if (what == Type_Ad_HIDE_WIDGET) {
                WidgetManager.getInstance().showHideLayout(false);
            } else if (what == Type_Gem_Enough) {
                Toast.makeText(WidgetManager.getInstance().act, "恭喜购买道具成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private WidgetManager() {
    }

    public static WidgetManager getInstance() {
        if (Instance == null) {
            Instance = new WidgetManager();
        }
        return Instance;
    }

    public void initWidget(final Activity activity) {
        this.act = activity;
        // The no-argument Handler constructor binds to the calling thread's Looper, so initWidget
        // must run on a thread that has one, normally the UI thread.
        this.advHandler = new JniAdsHandler(this.act);
        // The top paddings of 380, 460 and 300 put the three buttons at different heights, each in
        // its own full-screen layout, and all three are built left-aligned.
        BtnWidget privacyWidget = BtnWidget.BuildBtn(getInstance().act, "<隐私政策>", 0, 380, 10, 0, new IWidgetListener() {
            @Override
            public void OnClick() {
                WidgetManager.this.showPrivacyDialog();
            }

            @Override
            public void OnCancel() {
            }
        }, false);
        // This changes only the field; the layout keeps the LEFT gravity that BuildBtn applied.
        privacyWidget.isLeftOrRight = true;
        btnWidgetList.add(privacyWidget);
        BtnWidget moreWidget = BtnWidget.BuildBtn(getInstance().act, "<更多精彩>", 0, 460, 10, 0, new IWidgetListener() {
            @Override
            public void OnClick() {
                // Any exception from the SDK call is caught and answered with a toast posted to
                // the main looper.
                try {
                    GameCenterSDK.getInstance().jumpLeisureSubject();
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WidgetManager.getInstance().act, "暂无精彩推荐", Toast.LENGTH_SHORT).show();
                        }
                    }, 1L);
                }
            }

            @Override
            public void OnCancel() {
            }
        }, false);
        btnWidgetList.add(moreWidget);
        BtnWidget mailWidget = BtnWidget.BuildBtn(this.act, "<邮箱>", 0, 300, 10, 0, new IWidgetListener() {
            @Override
            public void OnClick() {
                WidgetManager.this.showMail();
            }

            @Override
            public void OnCancel() {
            }
        }, false);
        btnWidgetList.add(mailWidget);
        // The buttons start hidden and are all shown 3000 ms later, when the posted runnable calls
        // showHideLayout(true).
        showHideLayout(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                WidgetManager.getInstance().showHideLayout(true);
            }
        }, 3000L);
    }

    public void showMail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.act);
        Button btn = new Button(this.act);
        btn.setText("联系方式");
        builder.setMessage("联系邮箱：support@studio.example");
        builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // show() builds its own dialog from the builder, so the setCancelable(false) made after
        // create() still applies to the dialog the user sees.
        builder.create();
        builder.setCancelable(false);
        builder.show();
    }

    public void showPrivacy() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.act);
        builder.setMessage(PrivacyText.tipStr);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create();
        builder.setCancelable(false);
        builder.show();
    }

    private void showPrivacyDialog() {
        // initAssets returns null if the asset cannot be opened, and that null is passed on to the
        // dialog.
        String privacyText = initAssets("yszc.txt");
        ProtocolDialog privacyDialog = new ProtocolDialog(this.act, privacyText, false);
        privacyDialog.setCallback(new ProtocolDialog.ProtocolDialogCallback() {
            @Override
            public void agree() {
            }

            @Override
            public void cancel() {
            }
        });
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
    }

    /**
     * Reads a whole asset as UTF-8 text, and the try-with-resources closes the stream; if opening
     * fails, the IOException is printed and null is returned.
     */
    public String initAssets(String assetName) {
        String txt = null;
        try (InputStream open = this.act.getAssets().open(assetName)) {
            txt = getString(open);
            return txt;
        } catch (IOException e) {
            e.printStackTrace();
            return txt;
        }
    }

    /**
     * Each line gets a trailing newline, so the lines a and b come back as a, newline, b, newline;
     * an IOException mid-read returns the text gathered so far. The caller owns the stream and
     * closes it.
     */
    public static String getString(InputStream open) {
        InputStreamReader isr = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch does not fire in
            // practice.
            isr = new InputStreamReader(open, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        StringBuffer txt = new StringBuffer("");
        while (true) {
            try {
                String line = br.readLine();
                if (line != null) {
                    txt.append(line).append("\n");
                } else {
                    return txt.toString();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                return txt.toString();
            }
        }
    }

    public void showPrivacy2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.act);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        WebView webView = new WebView(this.act);
        webView.loadUrl("file:///android_asset/privacy.html");
        // Returning true after loading the URL in the same view keeps followed links inside the
        // dialog instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        AlertDialog createDialog = builder.create();
        createDialog.setView(webView);
        createDialog.show();
    }

    /**
     * Runs directly on the calling thread; code on other threads should use showHideWidget, which
     * routes through advHandler.
     */
    public void showHideLayout(boolean isShow) {
        Iterator<BtnWidget> it = btnWidgetList.iterator();
        while (it.hasNext()) {
            BtnWidget wd = it.next();
            wd.showHideGDJCBtn(isShow);
        }
    }

    public void showHideWidget(boolean show) {
        Message msg = new Message();
        if (show) {
            msg.what = Type_Ad_SHOW_WIDGET;
        } else {
            msg.what = Type_Ad_HIDE_WIDGET;
        }
        this.advHandler.sendMessage(msg);
    }

    /**
     * Passes any code through as msg.what; only Type_Gem_Enough shows a toast, and the show and
     * hide widget codes also work through this path.
     */
    public void showTips(int type) {
        Message msg = new Message();
        msg.what = type;
        this.advHandler.sendMessage(msg);
    }
}

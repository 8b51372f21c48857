/* Stand-in for Unity's il2cpp runtime and the game's native library: built into libil2cpp.so and libgame.so, it holds no code. */

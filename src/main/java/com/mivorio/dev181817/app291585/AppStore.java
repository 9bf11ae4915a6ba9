/*
 * Lists three app stores with int codes and picks the first whose code is zero.
 */
package com.mivorio.dev181817.app291585;

public enum AppStore {

    GOOGLE_PLAY(0x0),
    AMAZON_APP_STORE(0x01),
    SAMSUNG_APP_STORE(0x02);

    private final int value;

    AppStore(int value) {
        this.value = value;
    }

    public static AppStore selectStore() {
        // GOOGLE_PLAY's code is 0, so this first test returns it.
        if(AppStore.GOOGLE_PLAY.value == 0) return AppStore.GOOGLE_PLAY;
        if(AppStore.AMAZON_APP_STORE.value == 0) return AppStore.AMAZON_APP_STORE;
        if(AppStore.SAMSUNG_APP_STORE.value == 0) return AppStore.SAMSUNG_APP_STORE;
        return AppStore.GOOGLE_PLAY;
    }
}

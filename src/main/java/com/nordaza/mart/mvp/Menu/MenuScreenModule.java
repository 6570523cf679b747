/*
 * Supplies the menu screen's view to Dagger: the view given to the constructor is returned, under
 * CustomScope, wherever a MenuScreen.View is injected.
 */
package com.nordaza.mart.mvp.Menu;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MenuScreenModule {
    private final MenuScreen.View mView;

    public MenuScreenModule(MenuScreen.View view) {
        this.mView = view;
    }

    @CustomScope
    @Provides
    MenuScreen.View providesMainScreenContractView() {
        return mView;
    }
}

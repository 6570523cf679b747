/*
 * Lets Dagger obtain the MenuScreen.View from a MenuScreenModule, checking that the module does
 * not return null.
 */
package com.nordaza.mart.mvp.Menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuScreenModule_ProvidesMainScreenContractViewFactory
        implements Factory<MenuScreen.View> {
    private final MenuScreenModule module;

    public MenuScreenModule_ProvidesMainScreenContractViewFactory(MenuScreenModule module) {
        this.module = module;
    }

    @Override
    public MenuScreen.View get() {
        // A null view fails here with a NullPointerException carrying this message, rather than
        // later inside the presenter.
        return Preconditions.checkNotNull(
                module.providesMainScreenContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * create only wraps the module; the view is fetched from it on each get call.
     */
    public static Factory<MenuScreen.View> create(MenuScreenModule module) {
        return new MenuScreenModule_ProvidesMainScreenContractViewFactory(module);
    }

    /** Proxies {@link MenuScreenModule#providesMainScreenContractView()}. */
    public static MenuScreen.View proxyProvidesMainScreenContractView(MenuScreenModule instance) {
        return instance.providesMainScreenContractView();
    }
}

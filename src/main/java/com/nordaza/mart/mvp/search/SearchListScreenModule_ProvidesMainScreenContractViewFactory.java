/*
 * Supplies the search view from a module instance each time it is asked, and refuses to hand back
 * a null view.
 */
package com.nordaza.mart.mvp.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchListScreenModule_ProvidesMainScreenContractViewFactory implements Factory<SearchListPostScreen.View> {
    private final SearchListScreenModule module;

    public SearchListScreenModule_ProvidesMainScreenContractViewFactory(SearchListScreenModule module) {
        this.module = module;
    }

    @Override
    public SearchListPostScreen.View get() {
        // Throws with this message when the module returns null, because the provider method is
        // not marked as nullable.
        return Preconditions.checkNotNull(module.providesMainScreenContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchListPostScreen.View> create(SearchListScreenModule module) {
        return new SearchListScreenModule_ProvidesMainScreenContractViewFactory(module);
    }

    /**
     * Calls the module method directly and skips the null check that get performs.
     */
    public static SearchListPostScreen.View proxyProvidesMainScreenContractView(SearchListScreenModule instance) {
        return instance.providesMainScreenContractView();
    }
}

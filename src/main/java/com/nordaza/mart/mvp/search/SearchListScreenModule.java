/*
 * Supplies the search view passed to its constructor to the dependency graph, so that the search
 * presenter can be built around it.
 */
package com.nordaza.mart.mvp.search;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchListScreenModule {

    private final SearchListPostScreen.View mView;

    public SearchListScreenModule(SearchListPostScreen.View mView){
        this.mView = mView;
    }

    @CustomScope
    @Provides
    SearchListPostScreen.View providesMainScreenContractView(){
        return mView;
    }
}

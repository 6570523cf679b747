/*
 * Wires the search fragment with the network component's dependencies and the view bound by the
 * search list module, under one custom scope.
 */
package com.nordaza.mart.mvp.search;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.SearchFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = SearchListScreenModule.class)
public interface SearchListScreenComponent {
    public void inject(SearchFragment searchFragment);
}

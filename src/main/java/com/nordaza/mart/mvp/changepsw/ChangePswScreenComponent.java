/*
 * Dagger component under CustomScope, depending on NetComponent and using ChangePswScreenModule,
 * that injects into the change-password dialog fragment.
 */
package com.nordaza.mart.mvp.changepsw;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentChangePsw;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ChangePswScreenModule.class)
public interface ChangePswScreenComponent {
    void inject(DialogFragmentChangePsw dialogFragmentChangePsw);
}

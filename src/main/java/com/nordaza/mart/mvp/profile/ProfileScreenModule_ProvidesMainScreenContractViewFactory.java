/*
 * Supplies the profile view from a module instance each time it is asked, and refuses to hand back
 * a null view.
 */
package com.nordaza.mart.mvp.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileScreenModule_ProvidesMainScreenContractViewFactory implements Factory<ProfileScreen.View> {
    private final ProfileScreenModule module;

    public ProfileScreenModule_ProvidesMainScreenContractViewFactory(ProfileScreenModule module) {
        this.module = module;
    }

    @Override
    public ProfileScreen.View get() {
        // Throws with this message if the module returns null, because the provider method is not
        // marked as nullable.
        return Preconditions.checkNotNull(module.providesMainScreenContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileScreen.View> create(ProfileScreenModule module) {
        return new ProfileScreenModule_ProvidesMainScreenContractViewFactory(module);
    }

    /**
     * Calls the module method directly and skips the null check that get performs.
     */
    public static ProfileScreen.View proxyProvidesMainScreenContractView(ProfileScreenModule instance) {
        return instance.providesMainScreenContractView();
    }
}

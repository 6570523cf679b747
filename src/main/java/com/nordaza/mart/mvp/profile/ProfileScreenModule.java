/*
 * Puts the profile view passed to its constructor into the dependency graph, so that the profile
 * presenter can be built around it.
 */
package com.nordaza.mart.mvp.profile;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileScreenModule {

    private final ProfileScreen.View mView;

    public ProfileScreenModule(ProfileScreen.View mView){
        this.mView = mView;
    }

    @CustomScope
    @Provides
    ProfileScreen.View providesMainScreenContractView(){
        return mView;
    }
}

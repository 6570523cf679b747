// Stand-in for the ethanhua Skeleton library (com.ethanhua.skeleton), written from this app's callers.
package com.ethanhua.skeleton;

/**
 * The library's SkeletonScreen also declares show(); this one has only hide().
 */
public interface SkeletonScreen {
    void hide();
}

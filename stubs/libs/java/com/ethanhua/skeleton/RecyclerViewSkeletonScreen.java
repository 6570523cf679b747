// Stand-in for the ethanhua Skeleton library (com.ethanhua.skeleton), written from this app's callers.
// show() puts an adapter of skeleton rows into the RecyclerView; hide() puts the real adapter back.
// With no adapter(...) given, the real adapter is the one the RecyclerView holds at show() time
// (unwrapped if that is itself a skeleton). shimmer(true) shows 10 rows (no animation), shimmer(false) one row.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final SkeletonAdapter skeletonAdapter;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        RecyclerView.Adapter current = recyclerView.getAdapter();
        if (builder.adapter != null) {
            actualAdapter = builder.adapter;
        } else if (current instanceof SkeletonAdapter) {
            actualAdapter = ((SkeletonAdapter) current).actual;
        } else {
            actualAdapter = current;
        }
        // The library keeps its default of 10 rows whatever shimmer is set to and animates them
        // when shimmer is on; this stub never animates.
        skeletonAdapter = new SkeletonAdapter(builder.layoutRes, builder.shimmer ? 10 : 1, actualAdapter);
    }

    private void show() {
        recyclerView.setAdapter(skeletonAdapter);
    }

    @Override
    public void hide() {
        // The library's hide() restores the actual adapter unconditionally; this stub leaves alone
        // an adapter set since show().
        if (recyclerView.getAdapter() == skeletonAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private int layoutRes;
        private boolean shimmer = true;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final RecyclerView.Adapter actual;
        private final int layoutRes;
        private final int count;

        SkeletonAdapter(int layoutRes, int count, RecyclerView.Adapter actual) {
            this.layoutRes = layoutRes;
            this.count = count;
            this.actual = actual;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}

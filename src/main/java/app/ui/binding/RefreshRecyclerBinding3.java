/*
 * Wraps a layout whose root is a SmartRefreshLayout holding one required RecyclerView. inflate
 * creates the view detached, attaches it when asked and passes it to bind. bind finds the
 * RecyclerView or throws naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRecyclerBinding3 implements ViewBinding {

    private final SmartRefreshLayout rootView;
    public final RecyclerView recyclerView;

    private RefreshRecyclerBinding3(SmartRefreshLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * With a single lookup there is no running id, so the message names R.id.zc directly. The root
     * must be a SmartRefreshLayout, or the cast throws ClassCastException.
     */
    public static RefreshRecyclerBinding3 bind(View view) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.zc);
        if (recyclerView != null) {
            return new RefreshRecyclerBinding3((SmartRefreshLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zc)));
    }

    /**
     * No parent is given, so the view is returned detached.
     */
    public static RefreshRecyclerBinding3 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null for addView.
     */
    public static RefreshRecyclerBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.ru, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding right after inflation makes a layout without R.id.zc fail here.
        return bind(inflate);
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds a price row from app layout R.layout.bx: a content container, an icon and coin and price
 * texts. The imported R is the ucrop library's class, so the layout and the two text ids are
 * written with the fully qualified app R, while the icon id comes from the banner library's R.
 * inflate creates the row and passes it to bind, which looks up four children in order, throws
 * NullPointerException naming the first missing id, and casts the root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class PriceItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout child found by id, separate from the root, so styling it leaves the outer
     * row untouched.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvPrice;

    /**
     * Private; bind calls it only after all four lookups succeed, so none of the fields is null.
     */
    private PriceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
            @NonNull AppCompatImageView icon, @NonNull TextView tvCoin,
            @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.tvCoin = tvCoin;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so that bind receives the new row, not the parent; parent still
     * supplies layout params. attachToParent true with a null parent throws NullPointerException
     * at addView.
     */
    @NonNull
    public static PriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Fully qualified because the unqualified R in this class is the ucrop library's, which
        // does not hold this layout.
        View root = inflater.inflate(app.cylatix.sweet.R.layout.bx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceItemBinding bind(@NonNull View rootView) {
        // This R resolves to the ucrop library's class, so the content id is taken from there.
        int id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The icon id is read from the banner library's R class, unlike the other ids here.
        id = com.youth.banner.R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = app.cylatix.sweet.R.id.a6m;
        TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
        if (tvCoin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = app.cylatix.sweet.R.id.a9d;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a ConstraintLayout; the cast runs only after all four children were
        // found.
        return new PriceItemBinding((ConstraintLayout) rootView, content, icon, tvCoin, tvPrice);
    }
}

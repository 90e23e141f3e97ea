/*
 * Binds a small layout whose root is a LinearLayout to three TextView fields. inflate builds the
 * tree and hands its root to bind. bind finds the three children by id in order and builds the
 * binding only when all are present; otherwise it throws, naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cylatix.sweet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuAlbum;

  @NonNull
  public final TextView menuCamera;

  @NonNull
  public final TextView menuVideo;

  private MenuOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView menuAlbum,
      @NonNull TextView menuCamera, @NonNull TextView menuVideo) {
    this.rootView = rootView;
    this.menuAlbum = menuAlbum;
    this.menuCamera = menuCamera;
    this.menuVideo = menuVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the new root; attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.vr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id at the failed lookup and jumps to the throw.
    missingId: {
      id = R.id.v4;
      TextView menuAlbum = ViewBindings.findChildViewById(rootView, id);
      if (menuAlbum == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView menuCamera = ViewBindings.findChildViewById(rootView, id);
      if (menuCamera == null) {
        break missingId;
      }

      id = R.id.v8;
      TextView menuVideo = ViewBindings.findChildViewById(rootView, id);
      if (menuVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new MenuOptionsBinding((LinearLayout) rootView, menuAlbum, menuCamera, menuVideo);
    }
    // The reported name is that of the first of the three ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

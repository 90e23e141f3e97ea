/*
 * Wraps one inflated layout whose ConstraintLayout root holds fourteen required children: a
 * ViewPager2, a TextView, an AppCompatImageView, five ImageViews, four FrameLayouts and two
 * ConstraintLayouts. Control always flows inflate → bind → private constructor. bind is the single
 * place that checks the views exist and cast them to their field types. If any child is absent,
 * bind throws instead of returning a partly filled binding. Callers therefore can use every public
 * field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.sweet.R;

public final class MainNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGame;

  @NonNull
  public final ImageView ivNavDynamic;

  @NonNull
  public final ImageView ivNavHome;

  @NonNull
  public final ImageView ivNavMatch;

  @NonNull
  public final ImageView ivNavMessage;

  @NonNull
  public final ImageView ivNavMy;

  @NonNull
  public final FrameLayout navDynamic;

  @NonNull
  public final FrameLayout navHome;

  @NonNull
  public final FrameLayout navMatch;

  /**
   * Unlike the four sibling nav containers, this one is typed as ConstraintLayout. The lookup in
   * bind assigns to the same type, so changing the element in the layout requires changing both
   * places. Otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout navMessage;

  @NonNull
  public final FrameLayout navMy;

  @NonNull
  public final TextView tvMessageTips;

  @NonNull
  public final ConstraintLayout viewNav;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private so that instances come only from bind, after every argument has been checked non-null.
   */
  private MainNavBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivGame,
      @NonNull ImageView ivNavDynamic, @NonNull ImageView ivNavHome,
      @NonNull ImageView ivNavMatch, @NonNull ImageView ivNavMessage, @NonNull ImageView ivNavMy,
      @NonNull FrameLayout navDynamic, @NonNull FrameLayout navHome,
      @NonNull FrameLayout navMatch, @NonNull ConstraintLayout navMessage,
      @NonNull FrameLayout navMy, @NonNull TextView tvMessageTips,
      @NonNull ConstraintLayout viewNav, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.ivNavDynamic = ivNavDynamic;
    this.ivNavHome = ivNavHome;
    this.ivNavMatch = ivNavMatch;
    this.ivNavMessage = ivNavMessage;
    this.ivNavMy = ivNavMy;
    this.navDynamic = navDynamic;
    this.navHome = navHome;
    this.navMatch = navMatch;
    this.navMessage = navMessage;
    this.navMy = navMy;
    this.tvMessageTips = tvMessageTips;
    this.viewNav = viewNav;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to compute layout params. The explicit addView runs just
   * when attachToParent is true, so a null parent with true fails there.
   */
  @NonNull
  public static MainNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The fourteen lookups run in a fixed order, and the first one that returns null ends the
    // block. With navMatch absent, for instance, id is R.id.wf when the break happens. The
    // exception names that id, and the five views after it are not searched.
    missingId: {
      id = R.id.pr;
      // findChildViewById is generic, so the returned view is cast to the declared local type. A
      // layout element of an incompatible class fails with ClassCastException here rather than
      // with the missing-view message.
      AppCompatImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.s0;
      ImageView ivNavDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivNavDynamic == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView ivNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHome == null) {
        break missingId;
      }

      id = R.id.s2;
      ImageView ivNavMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMatch == null) {
        break missingId;
      }

      id = R.id.s3;
      ImageView ivNavMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMessage == null) {
        break missingId;
      }

      id = R.id.s4;
      ImageView ivNavMy = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMy == null) {
        break missingId;
      }

      id = R.id.wd;
      FrameLayout navDynamic = ViewBindings.findChildViewById(rootView, id);
      if (navDynamic == null) {
        break missingId;
      }

      id = R.id.we;
      FrameLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.wf;
      FrameLayout navMatch = ViewBindings.findChildViewById(rootView, id);
      if (navMatch == null) {
        break missingId;
      }

      id = R.id.wg;
      ConstraintLayout navMessage = ViewBindings.findChildViewById(rootView, id);
      if (navMessage == null) {
        break missingId;
      }

      id = R.id.wh;
      FrameLayout navMy = ViewBindings.findChildViewById(rootView, id);
      if (navMy == null) {
        break missingId;
      }

      id = R.id.a8u;
      TextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }

      id = R.id.ar4;
      ConstraintLayout viewNav = ViewBindings.findChildViewById(rootView, id);
      if (viewNav == null) {
        break missingId;
      }

      id = R.id.aqw;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeeded. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new MainNavBinding((ConstraintLayout) rootView, ivGame, ivNavDynamic, ivNavHome,
          ivNavMatch, ivNavMessage, ivNavMy, navDynamic, navHome, navMatch, navMessage, navMy,
          tvMessageTips, viewNav, viewPage);
    }
    // id still holds the last id tried, which is the one that failed, and its resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the no-network screen layout to typed view references. inflate loads the layout, adds it
 * to a parent if asked, and passes the root to bind. bind looks up the animation, image and
 * message views by id, then either builds the holder or throws an exception naming the first id it
 * could not find. The layout root must be a ConstraintLayout, because bind casts it to one.
 */
package com.pa.aurum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pa.aurum.R;

public final class ActivityNetworkNotAvailableBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView animNoInternet;

  public final ImageView noInternetImg;

  public final TextView noInternetMsg;

  private ActivityNetworkNotAvailableBinding(ConstraintLayout rootView,
      LottieAnimationView animNoInternet, ImageView noInternetImg,
      TextView noInternetMsg) {
    this.rootView = rootView;
    this.animNoInternet = animNoInternet;
    this.noInternetImg = noInternetImg;
    this.noInternetMsg = noInternetMsg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so any layout params the root would take from a parent are not applied.
   */
  public static ActivityNetworkNotAvailableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNetworkNotAvailableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the returned view is always the
    // layout root and not the parent that bind would otherwise receive. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_network_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNetworkNotAvailableBinding bind(View rootView) {
    // Looks up each required child in turn; on the first missing one, reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return while id still
    // holds the id that was not found. The lookup order decides which id is reported when several
    // views are absent.
    missingId: {
      id = R.id.anim_no_internet;
      LottieAnimationView animNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (animNoInternet == null) {
        break missingId;
      }

      id = R.id.no_internet_img;
      ImageView noInternetImg = ViewBindings.findChildViewById(rootView, id);
      if (noInternetImg == null) {
        break missingId;
      }

      id = R.id.no_internet_msg;
      TextView noInternetMsg = ViewBindings.findChildViewById(rootView, id);
      if (noInternetMsg == null) {
        break missingId;
      }

      return new ActivityNetworkNotAvailableBinding((ConstraintLayout) rootView, animNoInternet,
          noInternetImg, noInternetMsg);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

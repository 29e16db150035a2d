/*
 * Binds the server-unavailable screen layout to typed references: an animation, a guideline, a
 * description text and an image. inflate loads the layout, optionally adds it to a parent, and
 * always hands the layout root to bind. bind resolves the four children by id in a fixed order. It
 * returns the holder only when all four are found, and otherwise throws an exception naming the
 * first missing id. The root is cast to ConstraintLayout, so the layout must use one as its root.
 */
package com.pa.aurum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pa.aurum.R;

public final class ActivityServerNotAvailableBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView animWithdrawGood;

  /**
   * The guideline is looked up and exposed like the visible views, so a layout without it fails to
   * bind.
   */
  public final Guideline guideline;

  public final TextView serverErrorDescription;

  public final ImageView serverErrorImg;

  private ActivityServerNotAvailableBinding(ConstraintLayout rootView,
      LottieAnimationView animWithdrawGood, Guideline guideline,
      TextView serverErrorDescription, ImageView serverErrorImg) {
    this.rootView = rootView;
    this.animWithdrawGood = animWithdrawGood;
    this.guideline = guideline;
    this.serverErrorDescription = serverErrorDescription;
    this.serverErrorImg = serverErrorImg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityServerNotAvailableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityServerNotAvailableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment off and attached by hand below, so bind gets the
    // inflated root rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_server_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityServerNotAvailableBinding bind(View rootView) {
    // Looks up each required child in turn; on the first missing one, reports its id.
    int id;
    // Any null lookup breaks to the code after this block, where id still holds the id being
    // searched. For example, if only the description is missing, the checks for the animation and
    // the guideline pass and the message names the description id.
    missingId: {
      id = R.id.anim_withdraw_good;
      LottieAnimationView animWithdrawGood = ViewBindings.findChildViewById(rootView, id);
      if (animWithdrawGood == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.server_error_description;
      TextView serverErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorDescription == null) {
        break missingId;
      }

      id = R.id.server_error_img;
      ImageView serverErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorImg == null) {
        break missingId;
      }

      // The cast matches the declared type of getRoot and holds only if the layout's root is a
      // ConstraintLayout.
      return new ActivityServerNotAvailableBinding((ConstraintLayout) rootView, animWithdrawGood,
          guideline, serverErrorDescription, serverErrorImg);
    }
    // Converts the numeric id into its resource name so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

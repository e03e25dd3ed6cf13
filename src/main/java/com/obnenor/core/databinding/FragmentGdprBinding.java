/*
 * Binds the fragment_gdpr layout to typed fields for its two buttons, background and dim frames,
 * Lottie animation, five spacer views and two text views. inflate inflates the layout and hands it
 * to bind, which looks up twelve children by id in a fixed order and builds the binding only after
 * every lookup succeeds. The root view fills both rootView and mainBg, so those two fields
 * reference the same ConstraintLayout. A missing child ends binding with a NullPointerException
 * naming its resource.
 */
package com.obnenor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tile.connect.matching.game.R;

public final class FragmentGdprBinding implements ViewBinding {
    /**
     * Every field is non-null once constructed, since bind calls the constructor only after all
     * lookups have succeeded.
     */
    @NonNull
    public final Button btnAccept;
    @NonNull
    public final Button btnMoreOrDeny;
    @NonNull
    public final FrameLayout dialogBg;
    @NonNull
    public final FrameLayout dimLayer;
    @NonNull
    public final LottieAnimationView lottieAnimation;
    /**
     * Not looked up as a child: bind sets it to the root view, the same object held in rootView.
     */
    @NonNull
    public final ConstraintLayout mainBg;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View spacerBottom;
    @NonNull
    public final View spacerEnd;
    @NonNull
    public final View spacerPaddingEnd;
    @NonNull
    public final View spacerPaddingStart;
    @NonNull
    public final View spacerStart;
    @NonNull
    public final TextView txtBody;
    @NonNull
    public final TextView txtTitle;

    /**
     * Arguments follow the field order, except that the root comes first and is also passed as the
     * mainBg argument.
     */
    private FragmentGdprBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull Button button2, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout constraintLayout2, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.btnAccept = button;
        this.btnMoreOrDeny = button2;
        this.dialogBg = frameLayout;
        this.dimLayer = frameLayout2;
        this.lottieAnimation = lottieAnimationView;
        this.mainBg = constraintLayout2;
        this.spacerBottom = view;
        this.spacerEnd = view2;
        this.spacerPaddingEnd = view3;
        this.spacerPaddingStart = view4;
        this.spacerStart = view5;
        this.txtBody = textView;
        this.txtTitle = textView2;
    }

    @NonNull
    public static FragmentGdprBinding bind(@NonNull View view) {
        // Each lookup first records its id in missingId, so a failure at any depth leaves behind
        // the id that was not found. With btnAccept and btnMoreOrDeny present but dialogBg absent,
        // the exception names dialogBg.
        int missingId = R.id.btnAccept;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnAccept);
        if (button != null) {
            missingId = R.id.btnMoreOrDeny;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnMoreOrDeny);
            if (button2 != null) {
                missingId = R.id.dialogBg;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.dialogBg);
                if (frameLayout != null) {
                    missingId = R.id.dimLayer;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.dimLayer);
                    if (frameLayout2 != null) {
                        missingId = R.id.lottieAnimation;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieAnimation);
                        if (lottieAnimationView != null) {
                            // The root is cast only after the first five lookups succeed. A
                            // missing earlier child is therefore reported before a wrong root
                            // type, while a root that is not a ConstraintLayout fails with
                            // ClassCastException even when every child exists.
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                            missingId = R.id.spacerBottom;
                            View findChildViewById = ViewBindings.findChildViewById(view, R.id.spacerBottom);
                            if (findChildViewById != null) {
                                missingId = R.id.spacerEnd;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.spacerEnd);
                                if (findChildViewById2 != null) {
                                    missingId = R.id.spacerPaddingEnd;
                                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.spacerPaddingEnd);
                                    if (findChildViewById3 != null) {
                                        missingId = R.id.spacerPaddingStart;
                                        View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.spacerPaddingStart);
                                        if (findChildViewById4 != null) {
                                            missingId = R.id.spacerStart;
                                            View findChildViewById5 = ViewBindings.findChildViewById(view, R.id.spacerStart);
                                            if (findChildViewById5 != null) {
                                                missingId = R.id.txtBody;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtBody);
                                                if (textView != null) {
                                                    missingId = R.id.txtTitle;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                                                    if (textView2 != null) {
                                                        return new FragmentGdprBinding(constraintLayout2, button, button2, frameLayout, frameLayout2, lottieAnimationView, constraintLayout2, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, textView, textView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the recorded id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FragmentGdprBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // never attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object as mainBg.
        return this.rootView;
    }

    @NonNull
    public static FragmentGdprBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; a parent, when given, still supplies
        // layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_gdpr, viewGroup, false);
        // Attaching is done explicitly after inflation, and a true flag with a null viewGroup
        // fails on this call.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

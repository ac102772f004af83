/*
 * Binds the info layout, a LinearLayout holding numbered TextView and ImageView pairs plus one
 * separate View, so screens fill each numbered row through fields instead of by ID. inflate builds
 * the tree and passes it to bind. bind looks up all 45 children and throws on the first one
 * absent, so a returned object never holds a null field. Fields, constructor parameters and bind's
 * lookups each follow a different order, which matters when adding or renaming a row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout info. */
public final class InfoBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose LinearLayout return type lets callers use
     * LinearLayout methods without a cast.
     */
    private final LinearLayout rootView;

    /**
     * Fields run in character-by-character name order, so info10 through info19 sit between info1
     * and info1Img; each numbered TextView pairs with the ImageView of the same number plus an Img
     * suffix.
     */
    public final TextView info0;

    public final ImageView info0Img;

    public final TextView info1;

    public final TextView info10;

    public final ImageView info10Img;

    public final TextView info11;

    public final ImageView info11Img;

    public final TextView info12;

    public final ImageView info12Img;

    public final TextView info13;

    public final ImageView info13Img;

    public final TextView info14;

    public final ImageView info14Img;

    public final TextView info15;

    public final ImageView info15Img;

    public final TextView info16;

    public final ImageView info16Img;

    public final TextView info17;

    public final ImageView info17Img;

    public final TextView info18;

    public final ImageView info18Img;

    public final TextView info19;

    public final ImageView info19Img;

    /**
     * Declared here, after info19Img, because comparing info19Img with info1Img character by
     * character puts the digit 9 before the letter I.
     */
    public final ImageView info1Img;

    public final TextView info2;

    public final TextView info20;

    public final ImageView info20Img;

    /**
     * The 23 pair follows the 20 pair directly in the fields, the constructor and the lookups, so
     * code that walks the rows by number must not assume the numbers are consecutive past 20.
     */
    public final TextView info23;

    public final ImageView info23Img;

    public final ImageView info2Img;

    public final TextView info3;

    public final ImageView info3Img;

    public final TextView info4;

    public final ImageView info4Img;

    public final TextView info5;

    public final ImageView info5Img;

    public final TextView info6;

    public final ImageView info6Img;

    public final TextView info7;

    public final ImageView info7Img;

    public final TextView info8;

    public final ImageView info8Img;

    public final TextView info9;

    public final ImageView info9Img;

    /**
     * Typed as a plain View, so bind accepts any kind of view under info9_line; callers get only
     * the View API for it.
     */
    public final View info9Line;

    /**
     * Parameters follow the field order, not bind's lookup order. With 22 TextViews and 22
     * ImageViews in the list, swapping two arguments of the same type at the call in bind compiles
     * without complaint but puts one row's view into another row's field.
     */
    private InfoBinding(LinearLayout rootView, TextView info0, ImageView info0Img, TextView info1,
            TextView info10, ImageView info10Img, TextView info11, ImageView info11Img,
            TextView info12, ImageView info12Img, TextView info13, ImageView info13Img,
            TextView info14, ImageView info14Img, TextView info15, ImageView info15Img,
            TextView info16, ImageView info16Img, TextView info17, ImageView info17Img,
            TextView info18, ImageView info18Img, TextView info19, ImageView info19Img,
            ImageView info1Img, TextView info2, TextView info20, ImageView info20Img,
            TextView info23, ImageView info23Img, ImageView info2Img, TextView info3,
            ImageView info3Img, TextView info4, ImageView info4Img, TextView info5,
            ImageView info5Img, TextView info6, ImageView info6Img, TextView info7,
            ImageView info7Img, TextView info8, ImageView info8Img, TextView info9,
            ImageView info9Img, View info9Line) {
        this.rootView = rootView;
        this.info0 = info0;
        this.info0Img = info0Img;
        this.info1 = info1;
        this.info10 = info10;
        this.info10Img = info10Img;
        this.info11 = info11;
        this.info11Img = info11Img;
        this.info12 = info12;
        this.info12Img = info12Img;
        this.info13 = info13;
        this.info13Img = info13Img;
        this.info14 = info14;
        this.info14Img = info14Img;
        this.info15 = info15;
        this.info15Img = info15Img;
        this.info16 = info16;
        this.info16Img = info16Img;
        this.info17 = info17;
        this.info17Img = info17Img;
        this.info18 = info18;
        this.info18Img = info18Img;
        this.info19 = info19;
        this.info19Img = info19Img;
        this.info1Img = info1Img;
        this.info2 = info2;
        this.info20 = info20;
        this.info20Img = info20Img;
        this.info23 = info23;
        this.info23Img = info23Img;
        this.info2Img = info2Img;
        this.info3 = info3;
        this.info3Img = info3Img;
        this.info4 = info4;
        this.info4Img = info4Img;
        this.info5 = info5;
        this.info5Img = info5Img;
        this.info6 = info6;
        this.info6Img = info6Img;
        this.info7 = info7;
        this.info7Img = info7Img;
        this.info8 = info8;
        this.info8Img = info8Img;
        this.info9 = info9;
        this.info9Img = info9Img;
        this.info9Line = info9Line;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root's layout_ attributes are not applied against any container
     * and the returned tree is not attached anywhere.
     */
    public static InfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout's own root as the returned view,
        // which bind needs for its LinearLayout cast; addView then attaches it only when asked,
        // and that path requires a non-null parent.
        View root = inflater.inflate(R.layout.info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that holds these IDs below its root, including one inflated elsewhere, but
     * the root itself must be a LinearLayout for the final cast to succeed.
     */
    public static InfoBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup so that, when a break leaves this block, it still
        // holds the ID that was not found and the code after the block can report it.
        missingId: {
            // Rows are checked from info0 upward, text before image, so the error names the
            // lowest-numbered gap; if both info3 and info12_img are absent, the message names
            // info3.
            id = R.id.info0;
            TextView info0 = ViewBindings.findChildViewById(rootView, id);
            if (info0 == null) {
                break missingId;
            }

            id = R.id.info0_img;
            ImageView info0Img = ViewBindings.findChildViewById(rootView, id);
            if (info0Img == null) {
                break missingId;
            }

            id = R.id.info1;
            TextView info1 = ViewBindings.findChildViewById(rootView, id);
            if (info1 == null) {
                break missingId;
            }

            id = R.id.info1_img;
            ImageView info1Img = ViewBindings.findChildViewById(rootView, id);
            if (info1Img == null) {
                break missingId;
            }

            id = R.id.info2;
            TextView info2 = ViewBindings.findChildViewById(rootView, id);
            if (info2 == null) {
                break missingId;
            }

            id = R.id.info2_img;
            ImageView info2Img = ViewBindings.findChildViewById(rootView, id);
            if (info2Img == null) {
                break missingId;
            }

            id = R.id.info3;
            TextView info3 = ViewBindings.findChildViewById(rootView, id);
            if (info3 == null) {
                break missingId;
            }

            id = R.id.info3_img;
            ImageView info3Img = ViewBindings.findChildViewById(rootView, id);
            if (info3Img == null) {
                break missingId;
            }

            id = R.id.info4;
            TextView info4 = ViewBindings.findChildViewById(rootView, id);
            if (info4 == null) {
                break missingId;
            }

            id = R.id.info4_img;
            ImageView info4Img = ViewBindings.findChildViewById(rootView, id);
            if (info4Img == null) {
                break missingId;
            }

            id = R.id.info5;
            TextView info5 = ViewBindings.findChildViewById(rootView, id);
            if (info5 == null) {
                break missingId;
            }

            id = R.id.info5_img;
            ImageView info5Img = ViewBindings.findChildViewById(rootView, id);
            if (info5Img == null) {
                break missingId;
            }

            id = R.id.info6;
            TextView info6 = ViewBindings.findChildViewById(rootView, id);
            if (info6 == null) {
                break missingId;
            }

            id = R.id.info6_img;
            ImageView info6Img = ViewBindings.findChildViewById(rootView, id);
            if (info6Img == null) {
                break missingId;
            }

            id = R.id.info7;
            TextView info7 = ViewBindings.findChildViewById(rootView, id);
            if (info7 == null) {
                break missingId;
            }

            id = R.id.info7_img;
            ImageView info7Img = ViewBindings.findChildViewById(rootView, id);
            if (info7Img == null) {
                break missingId;
            }

            id = R.id.info8;
            TextView info8 = ViewBindings.findChildViewById(rootView, id);
            if (info8 == null) {
                break missingId;
            }

            id = R.id.info8_img;
            ImageView info8Img = ViewBindings.findChildViewById(rootView, id);
            if (info8Img == null) {
                break missingId;
            }

            id = R.id.info9;
            TextView info9 = ViewBindings.findChildViewById(rootView, id);
            if (info9 == null) {
                break missingId;
            }

            id = R.id.info9_img;
            ImageView info9Img = ViewBindings.findChildViewById(rootView, id);
            if (info9Img == null) {
                break missingId;
            }

            // The separate view is checked between row 9 and row 10, so if it and info10 are both
            // absent, the error names info9_line.
            id = R.id.info9_line;
            View info9Line = ViewBindings.findChildViewById(rootView, id);
            if (info9Line == null) {
                break missingId;
            }

            id = R.id.info10;
            TextView info10 = ViewBindings.findChildViewById(rootView, id);
            if (info10 == null) {
                break missingId;
            }

            id = R.id.info10_img;
            ImageView info10Img = ViewBindings.findChildViewById(rootView, id);
            if (info10Img == null) {
                break missingId;
            }

            id = R.id.info11;
            TextView info11 = ViewBindings.findChildViewById(rootView, id);
            if (info11 == null) {
                break missingId;
            }

            id = R.id.info11_img;
            ImageView info11Img = ViewBindings.findChildViewById(rootView, id);
            if (info11Img == null) {
                break missingId;
            }

            id = R.id.info12;
            TextView info12 = ViewBindings.findChildViewById(rootView, id);
            if (info12 == null) {
                break missingId;
            }

            id = R.id.info12_img;
            ImageView info12Img = ViewBindings.findChildViewById(rootView, id);
            if (info12Img == null) {
                break missingId;
            }

            id = R.id.info13;
            TextView info13 = ViewBindings.findChildViewById(rootView, id);
            if (info13 == null) {
                break missingId;
            }

            id = R.id.info13_img;
            ImageView info13Img = ViewBindings.findChildViewById(rootView, id);
            if (info13Img == null) {
                break missingId;
            }

            id = R.id.info14;
            TextView info14 = ViewBindings.findChildViewById(rootView, id);
            if (info14 == null) {
                break missingId;
            }

            id = R.id.info14_img;
            ImageView info14Img = ViewBindings.findChildViewById(rootView, id);
            if (info14Img == null) {
                break missingId;
            }

            id = R.id.info15;
            TextView info15 = ViewBindings.findChildViewById(rootView, id);
            if (info15 == null) {
                break missingId;
            }

            id = R.id.info15_img;
            ImageView info15Img = ViewBindings.findChildViewById(rootView, id);
            if (info15Img == null) {
                break missingId;
            }

            id = R.id.info16;
            TextView info16 = ViewBindings.findChildViewById(rootView, id);
            if (info16 == null) {
                break missingId;
            }

            id = R.id.info16_img;
            ImageView info16Img = ViewBindings.findChildViewById(rootView, id);
            if (info16Img == null) {
                break missingId;
            }

            id = R.id.info17;
            TextView info17 = ViewBindings.findChildViewById(rootView, id);
            if (info17 == null) {
                break missingId;
            }

            id = R.id.info17_img;
            ImageView info17Img = ViewBindings.findChildViewById(rootView, id);
            if (info17Img == null) {
                break missingId;
            }

            id = R.id.info18;
            TextView info18 = ViewBindings.findChildViewById(rootView, id);
            if (info18 == null) {
                break missingId;
            }

            id = R.id.info18_img;
            ImageView info18Img = ViewBindings.findChildViewById(rootView, id);
            if (info18Img == null) {
                break missingId;
            }

            id = R.id.info19;
            TextView info19 = ViewBindings.findChildViewById(rootView, id);
            if (info19 == null) {
                break missingId;
            }

            id = R.id.info19_img;
            ImageView info19Img = ViewBindings.findChildViewById(rootView, id);
            if (info19Img == null) {
                break missingId;
            }

            id = R.id.info20;
            TextView info20 = ViewBindings.findChildViewById(rootView, id);
            if (info20 == null) {
                break missingId;
            }

            id = R.id.info20_img;
            ImageView info20Img = ViewBindings.findChildViewById(rootView, id);
            if (info20Img == null) {
                break missingId;
            }

            // The last pair checked; control reaches the constructor only after this lookup and
            // info23_img both succeed.
            id = R.id.info23;
            TextView info23 = ViewBindings.findChildViewById(rootView, id);
            if (info23 == null) {
                break missingId;
            }

            id = R.id.info23_img;
            ImageView info23Img = ViewBindings.findChildViewById(rootView, id);
            if (info23Img == null) {
                break missingId;
            }

            // The cast runs after all 45 lookups succeed, so a root that is not a LinearLayout but
            // contains every child still fails, here with a ClassCastException rather than the
            // missing-view error.
            return new InfoBinding((LinearLayout) rootView, info0, info0Img, info1, info10,
                    info10Img, info11, info11Img, info12, info12Img, info13, info13Img, info14,
                    info14Img, info15, info15Img, info16, info16Img, info17, info17Img, info18,
                    info18Img, info19, info19Img, info1Img, info2, info20, info20Img, info23,
                    info23Img, info2Img, info3, info3Img, info4, info4Img, info5, info5Img, info6,
                    info6Img, info7, info7Img, info8, info8Img, info9, info9Img, info9Line);
        }
        // getResourceName turns the stored numeric ID into its package:type/entry name, so the
        // message ends in something like id/info3 instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

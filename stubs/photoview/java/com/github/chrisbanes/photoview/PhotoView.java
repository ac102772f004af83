// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served on JitPack only, not to this build): an ImageView
// with the constructors the layout inflater calls; the app calls only ImageView's own members on it.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}

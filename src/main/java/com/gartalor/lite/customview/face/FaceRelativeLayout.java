/*
 * Wires its children by id once inflation finishes. The pager gets one grid page per eight faces,
 * the face button flips the panel's visibility and reports it, and each grid cell writes a tag
 * into the edit text. The keyboard height is stored so the panel can be resized to match each time
 * it opens. Children whose ids are absent are left unwired.
 */
package com.gartalor.lite.customview.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gartalor.lite.R;

/**
 * The question input bar with its emoji panel: the face button (btn_face_qa_a) opens or closes
 * the panel (ll_facechoose, pages in vp_contains); a tapped face is added to et_sendmessage as
 * its "[name]" tag. The listener hears when the panel opens or closes.
 */
public class FaceRelativeLayout extends RelativeLayout {

    /**
     * Told when the emoji panel is shown or hidden.
     */
    public interface FaceListener {
        void onFaceVisibilityChanged(boolean visible);
    }

    private static final int PAGE_SIZE = 8;
    private FaceListener listener;
    private View facePanel;
    private EditText editText;
    /**
     * Holds the last height passed in. Zero or less means the panel keeps its layout height.
     */
    private int softKeyboardHeight;

    public FaceRelativeLayout(Context context) {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(FaceListener listener) {
        this.listener = listener;
    }

    /**
     * The panel is made as tall as the keyboard, so the bar stays where it was.
     */
    public void setSoftKeyboardHeight(int height) {
        this.softKeyboardHeight = height;
        // The height is stored even when the panel has not been found yet, so a later open can
        // still apply it.
        if (facePanel != null && height > 0) {
            ViewGroup.LayoutParams lp = facePanel.getLayoutParams();
            lp.height = height;
            facePanel.setLayoutParams(lp);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen here, after the children exist. Each may be null, and the null checks
        // below turn that feature off instead of failing.
        facePanel = findViewById(R.id.ll_facechoose);
        editText = findViewById(R.id.et_sendmessage);
        View faceButton = findViewById(R.id.btn_face_qa_a);
        ViewPager pager = findViewById(R.id.vp_contains);
        if (pager != null) {
            pager.setAdapter(new FacePagerAdapter());
        }
        if (faceButton != null && facePanel != null) {
            faceButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the
                    // tap shows the panel.
                    boolean show = facePanel.getVisibility() != VISIBLE;
                    facePanel.setVisibility(show ? VISIBLE : GONE);
                    // Reapplying on open covers a height that arrived before the panel was found.
                    if (show && softKeyboardHeight > 0) {
                        setSoftKeyboardHeight(softKeyboardHeight);
                    }
                    if (listener != null) {
                        listener.onFaceVisibilityChanged(show);
                    }
                }
            });
        }
    }

    private class FacePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Ceiling division: 16 faces at 8 per page give (16 + 7) / 8 = 2 pages, and a 17th
            // face would add a third page.
            return (FaceManager.NAMES.length + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the grid itself as the page key, so identity is the test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            // Page 1 covers faces 8 to 15. The last page stops at the array end, so it may hold
            // fewer than 8.
            final int start = page * PAGE_SIZE;
            final int end = Math.min(start + PAGE_SIZE, FaceManager.NAMES.length);
            GridView grid = new GridView(getContext());
            grid.setNumColumns(4);
            grid.setGravity(Gravity.CENTER);
            String[] faces = new String[end - start];
            System.arraycopy(FaceManager.EMOJI, start, faces, 0, faces.length);
            grid.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, faces) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(24);
                    return view;
                }
            });
            // position counts within the page, so start is added back to get the face's index in
            // NAMES.
            grid.setOnItemClickListener((parent, view, position, id) -> {
                if (editText != null) {
                    // The tag is inserted at the cursor rather than the emoji, so the text keeps
                    // the form that FaceManager.parseFace reads.
                    editText.getText().insert(editText.getSelectionStart(), "[" + FaceManager.NAMES[start + position] + "]");
                }
            });
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

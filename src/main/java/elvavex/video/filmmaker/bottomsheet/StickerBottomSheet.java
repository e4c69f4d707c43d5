/*
 * Shows a dialog fixed to the bottom half of the screen, with three icon tabs, each paging to a
 * grid of drawable resources. The tabs and the pager are linked both ways, so tapping a tab or
 * swiping a page moves the other. Tapping a grid item calls back into onStickerSelected, which
 * hands the resource id to the host activity and closes the dialog. The pager creates each page's
 * grid only when that page is first needed.
 */
package elvavex.video.filmmaker.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.activity.PhotoEditingActivity;
import elvavex.video.filmmaker.adapter.StickerAdapter;

public class StickerBottomSheet extends DialogFragment implements StickerAdapter.StickerListener {

    /**
     * One icon per tab, indexed by tab position, so it needs an entry for each of the pager's
     * three pages or the icon loop goes out of bounds.
     */
    private int[] tabIcons = {R.drawable.s1, R.drawable.b1, R.drawable.c1};


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_bottom_sheet, null);

        Dialog dialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);

        // The two view fields must be set before setupTabsAndPager runs, because it reads both.
        tabLayout = view.findViewById(R.id.bottom_sheet_tabs);
        viewPager = view.findViewById(R.id.bottom_sheet_viewpager);

        // Must run before the icon loop below, because setupWithViewPager inside it is what
        // creates the tabs that the loop fills in.
        setupTabsAndPager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The sheet takes half the screen height; for example, a 1920-pixel-tall display gives
        // 960.
        int heightPixels = displayMetrics.heightPixels / 2;

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Sets full width and half height on the window that holds the content view.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels);
        dialog.getWindow().setGravity(Gravity.BOTTOM);


        // getPageTitle returns null, so the tabs have no text; each one gets an ImageView showing
        // its icon instead.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {


                ImageView imageView = (ImageView) LayoutInflater
                        .from(tabLayout.getContext())
                        .inflate(R.layout.my_custom_tab, null);
                imageView.setImageResource(tabIcons[i]);

                tab.setCustomView(imageView);

            }
        }

        // handle back press
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // Consuming the back key closes only this dialog; any other key returns false and
                // gets the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Package-private and set in onCreateDialog, so they stay null until the dialog is built.
     */
    TabLayout tabLayout;
    ViewPager viewPager;

    private void setupTabsAndPager() {
        // Keeps one page on each side of the current one alive, so from the middle tab all three
        // grids exist at once.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the pager's current page again does not change it.
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.setAdapter(new StickerPagerAdapter(getContext()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The cast throws ClassCastException unless getActivity() returns a PhotoEditingActivity.
     */
    @Override
    public void onStickerSelected(int stickerResId) {
        ((PhotoEditingActivity) getActivity()).addSticker(stickerResId);
        // Closes the sheet after each pick, so one opening adds one item.
        dismiss();
    }


    /**
     * Builds each page's grid on demand; the recyclerView and adapter fields end up pointing at
     * the most recently created page, not the one on screen.
     */
    class StickerPagerAdapter extends PagerAdapter {
        RecyclerView recyclerView;
        StickerAdapter adapter;
        ArrayList<Integer> stickers = new ArrayList<>();
        ArrayList<Integer> borders = new ArrayList<>();
        ArrayList<Integer> frames = new ArrayList<>();
        private final Context context;

        public StickerPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Fixed page order: 0 is stickers, 1 is borders, 2 is frames. This must match
            // tabIcons.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_nested_scroll, container, false);
            recyclerView = view.findViewById(R.id.rv_stickerlist);
            recyclerView.setHasFixedSize(true);
            // Three columns; for example, 17 stickers fill five full rows and two cells of a
            // sixth.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            // Each list is cleared and reloaded, so a page the pager destroys and later rebuilds
            // does not show duplicated entries.
            if (position == 0) {
                stickers.clear();
                loadStickers();
                adapter = new StickerAdapter(context, StickerBottomSheet.this, stickers);
            } else if (position == 1) {
                borders.clear();
                loadBorders();
                adapter = new StickerAdapter(context, StickerBottomSheet.this, borders);
            } else if (position == 2) {
                frames.clear();
                loadFrames();

                adapter = new StickerAdapter(context, StickerBottomSheet.this, frames);
            }

            recyclerView.setAdapter(adapter);
            // The inflated page view is itself the key object; isViewFromObject matches it by
            // identity, and destroyItem removes that same view.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }


        /**
         * Clears first so repeated calls always leave exactly these 17 ids in list order.
         */
        public void loadStickers() {
            stickers.clear();
            stickers.add(R.drawable.s1);
            stickers.add(R.drawable.s2);
            stickers.add(R.drawable.s3);
            stickers.add(R.drawable.s4);
            stickers.add(R.drawable.s5);
            stickers.add(R.drawable.s6);
            stickers.add(R.drawable.s7);
            stickers.add(R.drawable.s8);
            stickers.add(R.drawable.s9);
            stickers.add(R.drawable.s10);
            stickers.add(R.drawable.s11);
            stickers.add(R.drawable.s12);
            stickers.add(R.drawable.s13);
            stickers.add(R.drawable.s14);
            stickers.add(R.drawable.s15);
            stickers.add(R.drawable.s16);
            stickers.add(R.drawable.s17);
        }

        /**
         * Same pattern as loadStickers, but with 21 border ids.
         */
        public void loadBorders() {
            borders.clear();
            borders.add(R.drawable.b1);
            borders.add(R.drawable.b2);
            borders.add(R.drawable.b3);
            borders.add(R.drawable.b4);
            borders.add(R.drawable.b5);
            borders.add(R.drawable.b6);
            borders.add(R.drawable.b7);
            borders.add(R.drawable.b8);
            borders.add(R.drawable.b9);
            borders.add(R.drawable.b10);
            borders.add(R.drawable.b11);
            borders.add(R.drawable.b12);
            borders.add(R.drawable.b13);
            borders.add(R.drawable.b14);
            borders.add(R.drawable.b15);
            borders.add(R.drawable.b16);
            borders.add(R.drawable.b17);
            borders.add(R.drawable.b18);
            borders.add(R.drawable.b19);
            borders.add(R.drawable.b20);
            borders.add(R.drawable.b21);
        }

        /**
         * Same pattern again, with 24 frame ids.
         */
        public void loadFrames() {
            frames.clear();
            frames.add(R.drawable.c1);
            frames.add(R.drawable.c2);
            frames.add(R.drawable.c3);
            frames.add(R.drawable.c4);
            frames.add(R.drawable.c5);
            frames.add(R.drawable.c6);
            frames.add(R.drawable.c7);
            frames.add(R.drawable.c8);
            frames.add(R.drawable.c9);
            frames.add(R.drawable.c10);
            frames.add(R.drawable.c11);
            frames.add(R.drawable.c12);
            frames.add(R.drawable.c13);
            frames.add(R.drawable.c14);
            frames.add(R.drawable.c15);
            frames.add(R.drawable.c16);
            frames.add(R.drawable.c17);
            frames.add(R.drawable.c18);
            frames.add(R.drawable.c19);
            frames.add(R.drawable.c20);
            frames.add(R.drawable.c21);
            frames.add(R.drawable.c22);
            frames.add(R.drawable.c23);
            frames.add(R.drawable.c24);



        }
    }

}

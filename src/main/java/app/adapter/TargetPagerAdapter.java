/*
 * Supplies the two pages of a ViewPager2 screen: a recording page at position 0 and a record list
 * page at position 1, both given the same callback. The target set through setTarget or the single
 * setters is read only when a page is created, so it has to be set before the pager builds that
 * page. Created fragments are kept in a map so that getItem can return them later.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashMap;

import app.api.AppUtils.DalvoiceCallback;

import app.story.RecordFragment;
import app.story.RecordListFragment;

public final class TargetPagerAdapter extends FragmentStateAdapter {

	private int targetNum ;
	private String targetNick, targetImg;
	private final DalvoiceCallback callback;
	/**
	 * Keys are boxed Integer positions. The raw type lets them be stored even though the map was
	 * created as HashMap<String, Object>, and getItem looks pages up with the same Integer keys.
	 */
	private final HashMap fragments;

	public TargetPagerAdapter(FragmentActivity fa, DalvoiceCallback cb ) {
		super(fa);
		callback = cb;
		fragments = new HashMap<String, Object>();
		targetNick = "";
		targetImg = "";
	}

	// Returns the fragment to display for that page
	@NonNull
	@Override
	public Fragment createFragment(int position) {
		switch(position) {
			case 0: {
				RecordFragment fragment = RecordFragment.Companion.newInstance();
				fragment.setDalvoiceCallBackHandler(callback);
				// A target number above 0 marks the recording page as selected, while 0 or a
				// negative number leaves its default.
				if ( targetNum > 0 ) {
					fragment.setSelet(true);
				}
				fragments.put(position, fragment);
				return fragment;
			}
			case 1: {
				RecordListFragment fragment = RecordListFragment.Companion.newInstance();
				fragment.setDalvoiceCallBackHandler(callback);
				if ( targetNum > 0 ) {
					fragment.setTarget(targetNum, targetNick, targetImg);
				}
				fragments.put(position, fragment);
				return fragment;
			}

			default: {
				RecordFragment fragment = RecordFragment.Companion.newInstance();
				fragment.setDalvoiceCallBackHandler(callback);
				// Stored under key 2, which getItem never returns because it serves only positions
				// below 2.
				fragments.put(2, fragment);
				return fragment;
			}
		}

	}

	@Override
	public int getItemCount() {
		return 2 ;
	}

	public void setTarget(int num, String nick, String img) {
		this.targetNick = nick;
		this.targetNum = num;
		this.targetImg = img;
	}

	public void setTargetNick(String nick) {
		this.targetNick = nick;
	}

	public String getTargetNick() {
		return targetNick;
	}

	public void setTargetNum(int num) {
		this.targetNum = num;
	}

	public int getTargetNum() {
		return targetNum;
	}

	public String getTargetImg() {
		return targetImg;
	}

	public void setTargetImg(String img) {
		this.targetImg = img;
	}

	public Fragment getItem(int pos) {
		// Returns null for a page that has not been created yet, since the map has no entry until
		// createFragment runs for that position.
		if ( pos < 2 ) return (Fragment) fragments.get( pos );
		return null;
	}

}

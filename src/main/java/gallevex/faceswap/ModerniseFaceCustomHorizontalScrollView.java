/*
 * Pages a horizontal scroll view one fixed-width page at a time. Fling is switched off, and when a
 * touch ends, onTouchEvent picks the nearest page within one step of currentPage and
 * smooth-scrolls to it. onScrollChanged sees every move, whether from touch, smoothScrollTo or
 * scrollTo, and calls the listener set by setEndAction once the last page is reached.
 */
package gallevex.faceswap;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Scrolls its pages one page width at a time: when the finger lifts it snaps to the page next to
 * the one it was on, and it calls the end listener once the last page is scrolled onto.
 */
public class ModerniseFaceCustomHorizontalScrollView extends HorizontalScrollView {

	public interface ScrollEndListener {
		void onScrollEnd();
	}

	private final int pageCount;
	private final int pageWidth;
	private int currentPage;
	private ScrollEndListener endAction;

	public ModerniseFaceCustomHorizontalScrollView(Context context, int pageCount, int pageWidth) {
		super(context);
		this.pageCount = pageCount;
		this.pageWidth = pageWidth;
		// the pages fill the screen's height, not just their images' own
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setEndAction(ScrollEndListener endAction) {
		this.endAction = endAction;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int nearest = Math.round((float) getScrollX() / pageWidth);
			// With pageWidth 100 and scrollX 170 from page 0, nearest is round(1.7) = 2, which is
			// clamped to 1, so a long drag still moves only one page.
			currentPage = Math.max(currentPage - 1, Math.min(currentPage + 1, nearest));
			smoothScrollTo(currentPage * pageWidth, 0);
		}
		return handled;
	}

	@Override
	public void fling(int velocityX) {
		// no free fling: onTouchEvent moves one page at a time
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// This runs on every scroll step at or past the last page's offset, so the listener can be
		// called several times.
		if (l >= (pageCount - 1) * pageWidth && endAction != null) {
			endAction.onScrollEnd();
		}
	}
}

/**
 * Moves a grid cursor one cell in direction dir, where 0 is left, 1 right, 2 up and 3 down. It
 * scrolls the visible window only when the cursor leaves it, then rebuilds the flat index and
 * refreshes PagedGrid's shared state.
 */
public final class CursorScroller
{
	/**
	 * Mengatur arah scroll kursor (atas, bawah, kiri, kanan) dan memperbarui
	 * indeks halaman sesuai arah yang dipilih.
	 * */
	public static void scrollCursor(int dir)
	{
		if(dir==0)
		{
			PagedGrid.pageX=Math.max(0,PagedGrid.pageX-1);
			if(PagedGrid.pageX<PagedGrid.scrollLeftSteps)
			{
				PagedGrid.scrollLeftSteps--;
				PagedGrid.scrollLeftSteps=Math.max(0,PagedGrid.scrollLeftSteps);
			}
		}
		else if(dir==1)
		{
			PagedGrid.pageX=Math.min(PagedGrid.pageX+1,PagedGrid.totalCols-1);
			if(PagedGrid.pageX>PagedGrid.scrollLeftSteps+(PagedGrid.rows-1))
			{
				PagedGrid.scrollLeftSteps++;
				PagedGrid.scrollLeftSteps=Math.min(PagedGrid.scrollLeftSteps,PagedGrid.totalCols-1);
			}
		}
		else if(dir==2)
		{
			PagedGrid.pageY=Math.max(0,PagedGrid.pageY-1);
			if(PagedGrid.pageY<PagedGrid.scrollUpSteps)
			{
				PagedGrid.scrollUpSteps--;
				PagedGrid.scrollUpSteps=Math.max(0,PagedGrid.scrollUpSteps);
			}
		}
		else if(dir==3)
		{
			PagedGrid.pageY=Math.min(PagedGrid.pageY+1,PagedGrid.totalRows-1);
			if(PagedGrid.pageY>PagedGrid.scrollUpSteps+(PagedGrid.cols-1))
			{
				PagedGrid.scrollUpSteps++;
				PagedGrid.scrollUpSteps=Math.min(PagedGrid.scrollUpSteps,PagedGrid.totalRows-1);
			}
		}
		// Column-major index: with totalRows 5, pageX 2 and pageY 3 the index is 13. A dir outside
		// 0 to 3 moves nothing but still reaches here.
		PagedGrid.index=PagedGrid.pageX*PagedGrid.totalRows+PagedGrid.pageY;
		PagedGrid.updateScrollFlags();
		PagedGrid.movedAt=System.currentTimeMillis();
	}
}

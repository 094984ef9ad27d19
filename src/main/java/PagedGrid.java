/**
 * Keeps the layout and scroll position of a single grid of cells in public static fields shared by
 * all callers. Before layout runs, set rows, cols, cellWidth, cellHeight and the margin sprite
 * ids; layout then sizes the box from the margin sprites, the cells and fixed gaps of 25 px across
 * and 20 px down, clamps it to DisplayInfo, and centres it on the given point. It then finds the
 * first cell's centre, where with 3 columns of width 40 firstX is newCenterX minus 65, and resets
 * paging. setPage stores a page, caps the step counts at totalCols minus rows and totalRows minus
 * cols, and sets index to pageX times totalRows plus pageY.
 */
public final class PagedGrid implements Constants {
	public static int left;
	public static int top;
	public static int centerX;
	public static int centerY;
	public static int width;
	public static int height;
	public static int cellWidth;
	public static int cellHeight;
	public static int totalCols;
	public static int totalRows;
	public static int rows;
	public static int cols;
	public static int firstX;
	public static int firstY;
	public static int topMargin;
	public static int bottomMargin;
	public static int leftMargin;
	public static int rightMargin;
	public static int pageX;
	public static int pageY;
	public static int scrollLeftSteps;
	public static int scrollUpSteps;
	public static boolean busy;
	public static long movedAt;
	public static int index;
	public static int anchorX;
	public static int anchorY;
	public static boolean canScrollLeft;
	public static boolean canScrollRight;
	public static boolean canScrollUp;
	public static boolean canScrollDown;
	public static int counter;

	public static void layout(int newCenterX, int newCenterY) {
		PagedGrid.centerX = newCenterX;
		PagedGrid.centerY = newCenterY;
		PagedGrid.width = 2
			+ Screen.spriteWidth(PagedGrid.leftMargin)
			+ PagedGrid.cols * PagedGrid.cellWidth
			+ (PagedGrid.cols - 1) * 25
			+ 2
			+ Screen.spriteWidth(PagedGrid.rightMargin);
		PagedGrid.width = Math.min(PagedGrid.width, DisplayInfo.width);
		PagedGrid.height = 4
			+ Screen.spriteHeight(PagedGrid.topMargin)
			+ PagedGrid.rows * PagedGrid.cellHeight
			+ (PagedGrid.rows - 1) * 20
			+ 4
			+ Screen.spriteHeight(PagedGrid.bottomMargin);
		PagedGrid.height = Math.min(PagedGrid.height, DisplayInfo.height);
		PagedGrid.left = newCenterX - PagedGrid.width / 2;
		PagedGrid.top = newCenterY - PagedGrid.height / 2;
		if (PagedGrid.rows % 2 == 0) {
			PagedGrid.firstY = newCenterY
				- 6
				- 4
				- PagedGrid.rows / 2 * PagedGrid.cellHeight
				- (PagedGrid.rows / 2 - 1) * 20
				+ PagedGrid.cellHeight / 2;
		} else {
			PagedGrid.firstY = newCenterY
				- PagedGrid.cellHeight / 2
				- PagedGrid.rows / 2 * PagedGrid.cellHeight
				- PagedGrid.rows / 2 * 20
				+ PagedGrid.cellHeight / 2;
		}

		if (PagedGrid.cols % 2 == 0) {
			PagedGrid.firstX = newCenterX
				- 8
				- 4
				- PagedGrid.cols / 2 * PagedGrid.cellWidth
				- (PagedGrid.cols / 2 - 1) * 25
				+ PagedGrid.cellWidth / 2;
		} else {
			PagedGrid.firstX = newCenterX
				- PagedGrid.cellWidth / 2
				- PagedGrid.cols / 2 * PagedGrid.cellWidth
				- PagedGrid.cols / 2 * 25
				+ PagedGrid.cellWidth / 2;
		}

		if (PagedGrid.rows % 2 == 0) {
			Screen.spriteHeight(PagedGrid.topMargin);
			Screen.spriteHeight(PagedGrid.topMargin);
		} else {
			Screen.spriteHeight(PagedGrid.topMargin);
			Screen.spriteHeight(PagedGrid.topMargin);
		}

		if (PagedGrid.cols % 2 == 0) {
			Screen.spriteWidth(PagedGrid.topMargin);
			Screen.spriteWidth(PagedGrid.topMargin);
		} else {
			Screen.spriteWidth(PagedGrid.topMargin);
			Screen.spriteWidth(PagedGrid.topMargin);
		}

		PagedGrid.pageX = 0;
		PagedGrid.pageY = 0;
		PagedGrid.scrollLeftSteps = 0;
		PagedGrid.scrollUpSteps = 0;
		PagedGrid.busy = false;
		PagedGrid.index = 0;
		PagedGrid.anchorX = 0;
		PagedGrid.anchorY = 1;
		updateScrollFlags();
		PagedGrid.counter = 0;
	}

	public static void updateScrollFlags() {
		PagedGrid.canScrollLeft = PagedGrid.scrollLeftSteps > 0;
		PagedGrid.canScrollRight = PagedGrid.pageX < PagedGrid.totalCols - 1 && PagedGrid.rows < PagedGrid.totalCols;
		PagedGrid.canScrollUp = PagedGrid.scrollUpSteps > 0;
		PagedGrid.canScrollDown = PagedGrid.pageY < PagedGrid.totalRows - 1 && PagedGrid.cols < PagedGrid.totalRows;
	}

	public static void setPage(int newPageX, int newPageY) {
		PagedGrid.pageX = newPageX;
		PagedGrid.pageY = newPageY;
		PagedGrid.scrollLeftSteps = Math.min(newPageX, PagedGrid.totalCols - PagedGrid.rows);
		PagedGrid.scrollUpSteps = Math.min(newPageY, PagedGrid.totalRows - PagedGrid.cols);
		PagedGrid.index = PagedGrid.pageX * PagedGrid.totalRows + PagedGrid.pageY;
		updateScrollFlags();
	}
}

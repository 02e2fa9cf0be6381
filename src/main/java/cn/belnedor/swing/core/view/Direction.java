/*
 * Twelve directions, each pairing a side code (1 top, 2 left, 3 bottom, 4 right) with an offset of
 * 0.25, 0.5 or 0.75. reverse swaps to the opposite side and keeps the offset. simpleDirection
 * collapses a constant to its plain side, and the is* tests build on that.
 */
package cn.belnedor.swing.core.view;

public enum Direction {
    TOP(1, 0.5f),TOP_LEFT(1, 0.25f),TOP_RIGHT(1, 0.75f),BOTTOM(3, 0.5f),
    BOTTOM_LEFT(3, 0.25f),BOTTOM_RIGHT(3, 0.75f),LEFT(2, 0.5f),LEFT_TOP(2, 0.25f),
    LEFT_BOTTOM(2, 0.75f), RIGHT(4, 0.5f),RIGHT_TOP(4, 0.25f),RIGHT_BOTTOM(4, 0.75f),;

    /**
     * Side code; opposite sides differ by 2, so TOP 1 pairs with BOTTOM 3 and LEFT 2 pairs with
     * RIGHT 4.
     */
    private int direction;
    /**
     * 0.5 for a plain side; the variant naming top or left gets 0.25 and the one naming bottom or
     * right gets 0.75, e.g. LEFT_TOP 0.25 and LEFT_BOTTOM 0.75.
     */
    private float offset;

    Direction(int direction, float offset) {
        this.direction = direction;
        this.offset = offset;
    }

    public int getDirection() {
        return direction;
    }

    public float getOffset() {
        return offset;
    }

    /**
     * Mirrors to the opposite side: the side code changes and the offset stays, so TOP_LEFT (1,
     * 0.25) becomes BOTTOM_LEFT (3, 0.25).
     */
    public Direction reverse() {
        switch (this) {
            case TOP:
                return BOTTOM;
            case TOP_LEFT:
                return BOTTOM_LEFT;
            case TOP_RIGHT:
                return BOTTOM_RIGHT;
            case BOTTOM:
                return TOP;
            case BOTTOM_LEFT:
                return TOP_LEFT;
            case BOTTOM_RIGHT:
                return TOP_RIGHT;
            case LEFT:
                return RIGHT;
            case LEFT_TOP:
                return RIGHT_TOP;
            case LEFT_BOTTOM:
                return RIGHT_BOTTOM;
            case RIGHT:
                return LEFT;
            case RIGHT_TOP:
                return LEFT_TOP;
            case RIGHT_BOTTOM:
                return LEFT_BOTTOM;
            default:
                return this;
        }
    }

    /**
     * Drops the secondary part, e.g. RIGHT_BOTTOM gives RIGHT; the four plain sides come back
     * unchanged through the default branch.
     */
    public Direction simpleDirection() {
        switch (this) {
            case TOP_LEFT:
            case TOP_RIGHT:
                return TOP;
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                return BOTTOM;
            case LEFT_TOP:
            case LEFT_BOTTOM:
                return LEFT;
            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                return RIGHT;
            default:
                return this;
        }
    }

    /**
     * Each is* test compares the collapsed side, so LEFT_TOP and LEFT_BOTTOM also count as left.
     */
    public boolean isLeft() {
        return this.simpleDirection() == LEFT;
    }

    public boolean isRight() {
        return this.simpleDirection() == RIGHT;
    }

    public boolean isTop() {
        return this.simpleDirection() == TOP;
    }

    public boolean isBottom() {
        return this.simpleDirection() == BOTTOM;
    }

    /**
     * 是否为上下方向
     * @return
     */
    public boolean isTopBottom() {
        return this.isTop() || this.isBottom();
    }

    /**
     * 是否为左右方向
     * @return
     */
    public boolean isLeftRight() {
        return this.isLeft() || this.isRight();
    }
}

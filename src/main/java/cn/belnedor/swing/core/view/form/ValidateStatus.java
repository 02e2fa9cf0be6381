/*
 * Immutable result of one validation: success with no message, or failure with the message a form
 * item shows.
 */
package cn.belnedor.swing.core.view.form;

/**
 * 校验结果
 *
 */
public class ValidateStatus {

    private final boolean success;

    private final String message;

    private ValidateStatus(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /**
     * 校验通过
     */
    public static ValidateStatus ok() {
        return new ValidateStatus(true, null);
    }

    /**
     * 校验失败
     *
     * @param message 提示信息
     */
    public static ValidateStatus fail(String message) {
        // A null message still marks failure; the form item then shows an empty line.
        return new ValidateStatus(false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Declares small event types whose fields are set only in constructors. Most carry no data and
 * differ only by class, while the rest wrap a success flag, an image with its file and index, a
 * timestamp, an on/off or active state, or a payment outcome reduced to an int code.
 */
package co.taldevex.driver.app;

import android.graphics.Bitmap;

import co.taldevex.driver.data.local.model.AuthResult;

import java.io.File;

public class EventTypes {

    public static class LoginEvent {
    }

    public static class SuccessEvent {

        public SuccessEvent(boolean success) {
            this.success = success;
        }

        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }

    public static class RetakeEvent {
    }

    /**
     * ImageEvent and PhotoEvent hold the same three values but take the file and bitmap in
     * opposite constructor order.
     */
    public static class ImageEvent {
        public ImageEvent(Bitmap bitmap, File file, int index) {
            this.bitmap = bitmap;
            this.file = file;
            this.index = index;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public File getFile() {
            return file;
        }

        public int getIndex() {
            return index;
        }

        private Bitmap bitmap;
        private File file;
        private int index;
    }

    public static class ExitEvent {
    }

    /**
     * time is stored exactly as given; its unit is set by whoever creates the event.
     */
    public static class TimeEvent {
        public TimeEvent(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        private long time;
    }

    public static class SwitchEvent {
    }

    public static class DismissEvent {
    }

    public static class JumpEvent {
    }

    /**
     * ToggleEvent stores its constructor argument under the field name enabled.
     */
    public static class ToggleEvent {
        public ToggleEvent(boolean status) {
            this.enabled = status;
        }

        private boolean enabled;
    }

    public static class StatusEvent {
        public StatusEvent(boolean active) {
            this.active = active;
        }

        private boolean active;
    }

    public static class PushEvent {
    }

    public static class NoticeEvent {
    }

    public static class PhotoEvent {
        public PhotoEvent(File file, Bitmap bitmap, int index) {
            this.file = file;
            this.bitmap = bitmap;
            this.index = index;
        }

        private File file;
        private Bitmap bitmap;
        private int index;

        public File getFile() {
            return file;
        }

        public int getIndex() {
            return index;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * resultCode is either mapped from an AuthResult status or taken as given by the int
     * constructor.
     */
    public static class PayResult {
        private final String successCode = "9000";
        private final String networkErrorCode = "8000";
        private final String cancelCode = "6002";
        private final String failureCode = "6001";
        private final String orderFailureCode = "4000";

        /**
         * getResultStatus must not return null, since equals is called on it. successCode gives 1,
         * failureCode gives 2, and every other status gives 3, including the values of
         * networkErrorCode, cancelCode and orderFailureCode.
         */
        public PayResult(AuthResult result) {
            String resultStatus = result.getResultStatus();
            if (resultStatus.equals(successCode)) {
                resultCode = 1;
            } else if (resultStatus.equals(failureCode)) {
                resultCode = 2;
            } else {
                resultCode = 3;
            }
        }

        /**
         * Accepts any int unchecked, so this constructor can produce codes outside 1 to 3.
         */
        public PayResult(int result) {
            resultCode = result;
        }

        public int getResultCode() {
            return resultCode;
        }

        private int resultCode;

    }

    public static class QuitEvent {
    }

    public static class CancelEvent {
    }

    public static class UpdateEvent {
    }

    public static class RefreshEvent {
    }

    public static class TipEvent {
    }

    public static class BackEvent {
    }
}

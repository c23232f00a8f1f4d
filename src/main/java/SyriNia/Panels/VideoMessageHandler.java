/*
 * Result handler for the panel's video requests that chooses an action by record type. Type 1 rows
 * become snapshots added to the frame buffer. The slider range then grows to the buffer count, and
 * the camera view is refreshed at the slider's current value. Type 5 rows go to handleStatus, and
 * any other type returns false as not handled.
 */
package SyriNia.Panels;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.CameraSnapshot;

class VideoMessageHandler extends ResultHandlerAdapter {
    final CameraGridPanel owner;
    VideoMessageHandler(CameraGridPanel owner) { this.owner = owner; }
        @Override
        public boolean handleRecord(int typ, Row body) {
            boolean done = true;
            switch (typ) {
                case 1:
                    CameraSnapshot old = new CameraSnapshot(body);
                    owner.frameBuffer.addOrUpdate(old);
                    owner.setSliderRange(0, owner.frameBuffer.getCount() - 1);
                    owner.refreshCamera(old.getVavId(), owner.frameSlider.getValue(), false);
                    break;
                case 5:
                    owner.handleStatus(body);
                    break;
                default:
                    done = false;
            }
            return done;
        }
    }

/*
 * Shows up to four camera feeds for one event record, with an HTML summary of the record and its
 * subscriber above them and playback controls below. Frames are held in a SlotTable. The slider
 * picks a frame index, and refreshCamera takes each camera's snapshot at that index, draws either
 * its image or a status text, and colours the camera's title border from the snapshot's quality
 * value. A FrameWatcherThread started in the constructor and an optional java.util.Timer for
 * playback both run beside the Swing event thread; stop() cancels the timer and tells the thread
 * to stop. handleStatus enables the extend checkboxes on an ONLINE status and builds a database
 * request for frames past the buffer's current id, and layoutViews arranges the camera panels from
 * the flag bits in settings or zooms into one clicked panel.
 */
package SyriNia.Panels;

import Html.HtmlTable;
import Html.Tag;

import Util.Binary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.PrintSlots;
import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.SlotTable;
import STAM.model.CameraSnapshot;
import STAM.model.EventRecord;
import STAM.model.ReportFilter;
import STAM.model.StationRecord;
import STAM.model.Subscriber;
import SyriNia.ImageTextPanel;
import app.db.VideoPictureDao;
import app.config.Messages;

/**
 * This panel is used to display images from up to four cameras at once.
 */
public class CameraGridPanel extends JPanel {

    /**
     * Per-camera bit values, one per extend checkbox, combined by getExtendFlags. They equal the
     * values 1, 2, 4 and 8 that layoutViews tests with settings.hasFlag for cameras one to four.
     */
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    private static final int FLAG_FOUR = 4;
    private static final int FLAG_EIGHT = 8;
    /**
     * Status bits tested against a snapshot's quality value. refreshCamera also passes
     * STATUS_DISABLE on its own to blank a view whose slot is missing, and setLabelBorder tests
     * the same values as literals.
     */
    private static final int STATUS_DISABLE = 256;
    private static final int STATUS_BIT_1 = 1;
    private static final int STATUS_BIT_2 = 2;
    private static final int STATUS_BIT_4 = 4;
    private static final int STATUS_BIT_8 = 8;
    private static final int STATUS_BIT_16 = 16;
    /**
     * NO_SIGNAL and NOT_ALLOWED change only the overlay text in getStatusImage; setLabelBorder
     * does not test them, so their border colour comes from the other bits or the green default.
     */
    private static final int STATUS_NO_SIGNAL = 32;
    private static final int STATUS_NOT_ALLOWED = 64;
    /**
     * Playback timer. It is null until the first play and null again after stopTimer. A cancelled
     * java.util.Timer cannot take new tasks, so startPlayback builds a new one each time.
     */
    private Timer playbackTimer;
    /**
     * Background thread created and started in the constructor; stop() is the method here that
     * asks it to end, through setRunning(false).
     */
    private FrameWatcherThread refreshThread;
    /**
     * Stores snapshots of camera images.
     */
    SlotTable frameBuffer;
    /**
     * Event record viewed in this window.
     */
    EventRecord record;
    ReportFilter callback;
    /**
     * Camera selection read by layoutViews through hasFlag and passed to the SQL builder in
     * handleStatus; no method of this class assigns it, so it must be set before either of them
     * runs.
     */
    VideoChannelRecord settings;
    VideoChannelRecord settingsCopy;
    /**
     * The four image views, created in initViews and put into their body panels only by
     * layoutViews. Until then they are not displayable, so getView and getStatusImage treat them
     * as absent.
     */
    private ImageTextPanel viewOne;
    private ImageTextPanel viewTwo;
    private ImageTextPanel viewThree;
    private ImageTextPanel viewFour;
    private ButtonGroup playbackGroup;
    private ButtonGroup imageModeGroup;
    private JToggleButton backButton;
    private JToggleButton nextButton;
    JToggleButton playButton;
    private JToggleButton stopButton;
    private JCheckBox extendCheckOne;
    private JCheckBox extendCheckTwo;
    private JCheckBox extendCheckThree;
    private JCheckBox extendCheckFour;
    private JLabel fpsLabel;
    private JLabel titleLabelOne;
    private JLabel iconLabelOne;
    private JLabel titleLabelTwo;
    private JLabel iconLabelTwo;
    private JLabel titleLabelThree;
    private JLabel iconLabelThree;
    private JLabel titleLabelFour;
    private JLabel iconLabelFour;
    private JLabel frameCounterLabel;
    private JLabel infoLabel;
    private JLabel statusLabel;
    private JPanel contentPanel;
    private JPanel infoPanel;
    private JPanel playbackControls;
    private JPanel cameraPanelOne;
    private JPanel cameraPanelTwo;
    private JPanel cameraPanelThree;
    private JPanel cameraPanelFour;
    private JPanel extendPanelOne;
    private JPanel extendPanelTwo;
    private JPanel extendPanelThree;
    private JPanel extendPanelFour;
    private JPanel leftPanel;
    private JPanel headerPanelOne;
    private JPanel headerPanelTwo;
    private JPanel headerPanelThree;
    private JPanel headerPanelFour;
    private JPanel imageModePanel;
    private JPanel imageModeBox;
    private JPanel sliderPanel;
    private JPanel statusPanel;
    private JPanel viewsGridPanel;
    private JPanel bodyPanelOne;
    private JPanel bodyPanelTwo;
    private JPanel bodyPanelThree;
    private JPanel bodyPanelFour;
    private JRadioButton originalRadio;
    private JRadioButton fitRadio;
    private JRadioButton proportionalRadio;
    private JScrollPane scrollPane;
    /**
     * Selects the frame index shown by the views; its value is used directly as the index into
     * frameBuffer's items.
     */
    JSlider frameSlider;
    private JTextField fpsField;
    public static final int VIEW_MODE_SINGLE = 1;
    public static final int VIEW_MODE_GRID = 5;
    /**
     * Receives the results of the frame request sent from handleStatus. It is set in a field
     * initializer, so it exists before the constructor body runs.
     */
    ResultHandlerAdapter frameListener = new VideoMessageHandler(this);

    /**
     * Creates new form CameraGridPanel
     */
    public CameraGridPanel(EventRecord record, Subscriber subscriber, ReportFilter callback) {
        this.callback = callback;
        setEnabled(true);
        this.record = record;
        // initComponents creates every widget, so applyLocalizedTexts, initViews, setExtendEnabled
        // and showRecordInfo, which all touch those widgets, have to follow it.
        initComponents();
        applyLocalizedTexts();
        initViews();
        setExtendEnabled(false);
        showRecordInfo(record, subscriber);
        // frameBuffer is created after the widgets. No refresh can run before this point, because
        // the slider's change listener is attached only after its range is set in initComponents.
        frameBuffer = new SlotTable();
        // The watcher thread starts last, once frameBuffer and the views exist.
        refreshThread = new FrameWatcherThread(this);
        refreshThread.start();
    }

    /**
     * Replaces the hard-coded texts from initComponents with translations from the panel_vav
     * scope, so it must run after initComponents. The titled border is replaced whole, which drops
     * the nested titled border that initComponents gave the box.
     */
    private void applyLocalizedTexts() {
        imageModeBox.setBorder(BorderFactory.createTitledBorder(Messages.translateScoped("panel_vav", "size_picture")));
        originalRadio.setText(Messages.translateScoped("panel_vav", "size_oryginal"));
        fitRadio.setText(Messages.translateScoped("panel_vav", "size_scale"));
        proportionalRadio.setText(Messages.translateScoped("panel_vav", "size_scale_ration"));
    }

    /**
     * Creates the four image views and gives each its own mouse listener. The views are not added
     * to any container here; layoutViews adds them to their body panels.
     */
    private void initViews() {
        viewOne = new ImageTextPanel();
        viewOne.addMouseListener(new TableEditorMouseAdapter(this));
        viewTwo = new ImageTextPanel();
        viewTwo.addMouseListener(new TableMouseReleaseListener(this));
        viewThree = new ImageTextPanel();
        viewThree.addMouseListener(new ListMouseReleaseListener(this));
        viewFour = new ImageTextPanel();
        viewFour.addMouseListener(new ButtonMouseReleaseListener(this));
    }

    /**
     * Colours a camera's title border from its status. The first test that holds wins, in this
     * order: 4 red, 2 green, 8 red, 16 blue, 256 the label's own background (so the border blends
     * in), otherwise green. A status for which both is(4) and is(2) hold therefore gets red.
     */
    private void setLabelBorder(JLabel label, int status) {
        Binary b = new Binary(status);
        Color color;
        if (b.is(4)) {
            color = Color.RED;
        } else if (b.is(2)) {
            color = Color.GREEN;
        } else if (b.is(8)) {
            color = Color.RED;
        } else if (b.is(16)) {
            color = Color.BLUE;
        } else if (b.is(256)) {
            color = label.getBackground();
        } else {
            color = Color.GREEN;
        }

        // A two-pixel line border; false means the corners are square, not rounded.
        label.setBorder(new LineBorder(color, 2, false));
    }

    /**
     * Rebuilds the camera grid. If the grid holds exactly one panel, or the panel itself is passed
     * as source, it re-adds each camera panel whose flag is set in settings and sizes the grid to
     * match. Otherwise it shows only the given source panel in a 1x1 grid. Called with a clicked
     * camera panel, it therefore toggles between the full grid and that single camera.
     */
    void layoutViews(Component source) {
        // The child count before clearing tells the current state: 1 means a single panel is
        // zoomed in.
        int displayMode = viewsGridPanel.getComponentCount();

        GridLayout gl = (GridLayout) viewsGridPanel.getLayout();
        viewsGridPanel.removeAll();

        if ((displayMode == 1) || (source == this)) {
            int num = 0;
            if (settings.hasFlag(1)) {
                viewsGridPanel.add(cameraPanelOne);
                // Putting the view back into its body panel returns it to the component tree;
                // getView refreshes a camera only while its view is displayable.
                bodyPanelOne.add(viewOne);
                num++;
            } else {
                viewsGridPanel.remove(cameraPanelOne);
            }
            if (settings.hasFlag(2)) {
                viewsGridPanel.add(cameraPanelTwo);
                bodyPanelTwo.add(viewTwo);
                num++;
            } else {
                viewsGridPanel.remove(cameraPanelTwo);
            }

            if (settings.hasFlag(4)) {
                viewsGridPanel.add(cameraPanelThree);
                bodyPanelThree.add(viewThree);
                num++;
            } else {
                viewsGridPanel.remove(cameraPanelThree);
            }

            if (settings.hasFlag(8)) {
                viewsGridPanel.add(cameraPanelFour);
                bodyPanelFour.add(viewFour);
                num++;
            } else {
                viewsGridPanel.remove(cameraPanelFour);
            }

            // Grid size comes from the number of visible cameras, with w passed as rows and h as
            // columns. One camera gives 1x1, two give one row of two, three or four give 2x2, and
            // zero keeps the 2x2 default.
            int w = 2, h = 2;
            if (num == 1) {
                w = 1;
                h = 1;
            } else if (num == 2) {
                w = 1;
                h = 2;
            } else if ((num == 3) || (num == 4)) {
                w = 2;
                h = 2;
            }
            gl.setRows(w);
            gl.setColumns(h);
        } else {
            // Zoomed state: the clicked panel alone fills a single cell, since removeAll above
            // took out the others.
            gl.setRows(1);
            gl.setColumns(1);
            viewsGridPanel.add(source);
        }
        // Children were removed and added while the container may already be shown, so the layout
        // has to be redone and the area repainted.
        viewsGridPanel.revalidate();
        viewsGridPanel.repaint();
    }

    void onViewClicked(MouseEvent e) {
        // The event source is an image view. Its parent is the body panel, and that panel's parent
        // is the camera panel that layoutViews zooms or restores. Clicking a view in the grid
        // zooms into it, and clicking the zoomed view brings back the grid.
        layoutViews(((Component) e.getSource()).getParent().getParent());
    }

    /**
     * Makes extending buttons enabled or disabled.
     */
    private void setExtendEnabled(boolean value) {
        // Disabled in the constructor and on an OFFLINE status, enabled on ONLINE in handleStatus.
        extendCheckOne.setEnabled(value);
        extendCheckTwo.setEnabled(value);
        extendCheckThree.setEnabled(value);
        extendCheckFour.setEnabled(value);
    }

    /**
     * Prepares a HTML table describing this event record and fills in
     * infoLabel property with the table.
     */
    private void showRecordInfo(EventRecord record, Subscriber subscriber) {
        // Rows from top to bottom: the display time right-aligned in bold, a centred bold message,
        // then the subscriber name with its number, then address, phone, comment and info. Each of
        // the last rows has a bold translated caption in one cell and the value in a cell spanning
        // two columns.
        HtmlTable table = new HtmlTable();
        table.setAttributes("width='670' border='0'");
        Tag cell1 = table.createCell(record.getDisplayTime().toString(), "b");
        cell1.setAttributes("colspan=3 width='100%' align='right'");
        table.addRow(cell1);
        // The message reads "comment &lt station - source &gt". The entities make the angle
        // brackets appear as text instead of being parsed as tags by the HTML-rendering label.
        String message = String.format("%1$s &lt %2$s - %3$s &gt", record.getComment(), StationRecord.formatStationId(record.getIdent()), record.getSourceName());

        cell1 = table.createCell("");
        Tag cell1b = new Tag("b");
        cell1b.setAttributes(String.format("style='font-size:13;'"));
        cell1b.add(message);
        cell1.add(cell1b);
        cell1.setAttributes("colspan=3 align='center' width='100%' color='red'");
        table.addRow(cell1);

        // %d needs an integral value from getAbonentNumber, otherwise String.format throws; the
        // caption and number come out as "caption [number]".
        String subHead = String.format("%s [%d]", Messages.translateScoped("panel_ogolne", "abonent"), subscriber.getAbonentNumber());
        Tag cell2 = table.createCell(subHead, "b");
        cell2.setAttributes("width='25%'");
        Tag cell3 = table.createCell(subscriber.getName());
        cell3.setAttributes("colspan=2 width='75%'");
        table.addRow(cell2, cell3);

        cell1 = table.createCell(Messages.translateScoped("panel_ogolne", "adres"), "b");
        cell2 = table.createCell(subscriber.getAddress());
        cell2.setAttributes("colspan=2");
        table.addRow(cell1, cell2);

        cell1 = table.createCell(Messages.translateScoped("panel_ogolne", "telefon"), "b");
        cell2 = table.createCell(subscriber.getPhone());
        cell2.setAttributes("colspan=2");
        table.addRow(cell1, cell2);

        cell1 = table.createCell(Messages.translateScoped("panel_ogolne", "instalator"), "b");
        cell2 = table.createCell(subscriber.getComment());
        cell2.setAttributes("colspan=2");
        table.addRow(cell1, cell2);

        cell1 = table.createCell(Messages.translateScoped("panel_ogolne", "info"), "b");
        cell2 = table.createCell(subscriber.getInfo());
        cell2.setAttributes("colspan=2");
        table.addRow(cell1, cell2);
        // The HTML is printed to standard output as well as shown in infoLabel.
        String table2 = table.toString();
        System.out.println(table2);
        infoLabel.setText(table.toString());
    }

    void setSliderRange(int min, int max) {
        // JSlider's model keeps its value within the new bounds, so shrinking the range can move
        // the selected frame.
        frameSlider.setMinimum(min);
        frameSlider.setMaximum(max);
    }

    private void setViewFlags(boolean scaled, boolean centered) {
        // Applies one sizing mode to all four views. The Original radio passes (true, false), Fit
        // passes (true, true) and Proportional passes (false, false). The flags are also printed
        // to standard output.
        System.out.println(scaled + "  " + centered);
        viewOne.setScaled(scaled);
        viewTwo.setScaled(scaled);
        viewThree.setScaled(scaled);
        viewFour.setScaled(scaled);

        viewOne.setCentered(centered);
        viewTwo.setCentered(centered);
        viewThree.setCentered(centered);
        viewFour.setCentered(centered);

        // A forced refresh redraws the views in the new mode and blanks cameras that have no
        // snapshot at the current frame.
        refreshAllCameras(true);
    }

    /**
     * Chooses between the camera image and an overlay text. NOT_ALLOWED wins over NO_SIGNAL, and
     * DISABLE comes after both. Only when none of the three holds is the base image returned and
     * the text cleared; in the other cases the returned image is null and the view shows just the
     * text.
     */
    private Image getStatusImage(ImageTextPanel source, int status, Image base) {
        Image img = null;
        String txt = "";
        Binary b = new Binary(status);

        // A missing or non-displayable view gets no text and a null image. The null check has to
        // come first, since isDisplayable cannot be called on null.
        if (source == null) {
            return null;
        }
        if (!source.isDisplayable()) {
            return null;
        }

        if (b.is(STATUS_NO_SIGNAL) && !b.is(STATUS_NOT_ALLOWED)) {
            txt = "NO SIGNAL ";
        } else if (b.is(STATUS_NOT_ALLOWED)) {
            txt = "NOT ALLOWED ";
        } else if (b.is(STATUS_DISABLE)) {
            txt = "DISABLE";
        } else {
            img = base;
            txt = "";
        }
        source.setText(txt);
        return img;
    }

    /**
     * Refresh images from all cameras.
     */
    private void refreshAllCameras(boolean force) {
        // The four cameras read the same frame index from the slider.
        int num = frameSlider.getValue();
        int i = 0;
        do {
            try {
                refreshCamera(i, num, force);
            } catch (IndexOutOfBoundsException ex) {
                break;
            }
        } while (++i < 4);
    }

    /**
     * Refreshes a single camera view with a snapshot specified by frame
     * argument.
     *
     * @param cameraId Camera Id 0 - 3
     * @param frame    Frame index
     */
    void refreshCamera(int cameraId, int frame, boolean force) {
        ImageTextPanel view;
        boolean valid;
        // getView returns null for a view that is not on screen, so a camera hidden by a zoomed
        // layout is skipped entirely, its icon label included.
        view = getView(cameraId);
        if (view == null) {
            return;
        }

        // An index past the buffer end throws IndexOutOfBoundsException to the caller. A null
        // entry here, or a null slot below, shows up as the NullPointerException handled further
        // down.
        PrintSlots data = (PrintSlots) frameBuffer.getItems().get(frame);
        try {
            CameraSnapshot slot = data.getSlot(cameraId);
            // The counter reads "frame / slider maximum [buffered count]", for example "3 / 10
            // [11]".
            frameCounterLabel.setText(String.format("%d / %d [%d]", frame, frameSlider.getMaximum(), frameBuffer.getCount()));
            slot.loadImage();
            // The quality value sets the border colour and, through getStatusImage, decides
            // whether the image or a status text is shown.
            setLabelBorder(getTitleLabel(cameraId), slot.getQuality());
            Image img = getStatusImage(view, slot.getQuality(), slot.loadImage());
            view.setImageIfChanged(frame, img);
            getTitleLabel(cameraId).setText(slot.toString());
            valid = true;
        } catch (NullPointerException e) {
            // With force, as after a sizing change, the view is blanked with DISABLE text, an
            // empty title and a background-coloured border. Without force, as on slider moves, the
            // previous picture and title stay up.
            if (force == true) {
                view.setImageIfChanged(frame, getStatusImage(view, STATUS_DISABLE, null));
                getTitleLabel(cameraId).setText("");
                setLabelBorder(getTitleLabel(cameraId), STATUS_DISABLE);
            }
            valid = false;
        }

        // The camera icon is enabled only when this frame had a usable snapshot for the camera.
        switch (cameraId) {
            case 0:
                iconLabelOne.setEnabled(valid);
                break;
            case 1:
                iconLabelTwo.setEnabled(valid);
                break;
            case 2:
                iconLabelThree.setEnabled(valid);
                break;
            case 3:
                iconLabelFour.setEnabled(valid);
                break;
        }
    }

    /**
     * Returns the extend flag in a binary-encoded integer.
     */
    final int getExtendFlags() {
        // ORs one bit per ticked extend checkbox: ticking the first and third gives 1 | 4 = 5, and
        // none gives 0.
        int flags = 0;
        if (this.extendCheckOne.isSelected()) {
            flags |= FLAG_ONE;
        }
        if (this.extendCheckTwo.isSelected()) {
            flags |= FLAG_TWO;
        }
        if (this.extendCheckThree.isSelected()) {
            flags |= FLAG_FOUR;
        }
        if (this.extendCheckFour.isSelected()) {
            flags |= FLAG_EIGHT;
        }
        return flags;
    }

    /**
     * Stops threads associated with this panel.
     */
    public void stop() {
        // The panel is disabled, playback is cancelled and the watcher thread is asked to stop.
        // The timer reference stays set; a later startPlayback simply cancels it again before
        // making a new one.
        setEnabled(false);
        if (playbackTimer != null) {
            this.playbackTimer.cancel();
        }
        if (refreshThread != null) {
            refreshThread.setRunning(false);
        }
    }

    /**
     * Starts slides show.
     */
    final void startPlayback() {
        // A running timer is cancelled first so that only one animation task runs. A fresh Timer
        // is needed because a cancelled one cannot take new tasks.
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
        playbackTimer = new Timer();
        // The fps field is read at each start. A value of 4 gives a period of 1000 / 4 = 250 ms,
        // and 3 gives 333 ms after integer division. Non-numeric text throws
        // NumberFormatException, 0 throws ArithmeticException, and anything above 1000 gives a
        // period of 0, which Timer.schedule rejects with IllegalArgumentException.
        int delay = 1000 / Integer.parseInt(this.fpsField.getText());
        // The first tick runs at once, then one every period in milliseconds, on the Timer's own
        // thread rather than the Swing event thread.
        playbackTimer.schedule(new AnimationTimerTask(this), 0, delay);
    }

    private void stopTimer() {
        // Unlike stop(), this also clears the reference, which puts the panel back in its initial
        // state with no timer.
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
        playbackTimer = null;
    }

    private void stepBack() {
        // Moves one frame back but never below the slider minimum: at the minimum the decrement is
        // undone and the same value is set again.
        int index = frameSlider.getValue();
        index--;
        if (index < frameSlider.getMinimum()) {
            index++;
        }
        frameSlider.setValue(index);
    }

    /*
     * Moves the slider one frame forward if the buffer has the next frame.
     */
    final void stepForward() {
        int index;
        index = frameSlider.getValue();
        if (!frameBuffer.hasNext(index + 1)) {
            return;
        }

        /* Increase slide position. */
        index++;
        // do not go past the number of buffered frames
        if (index > frameBuffer.getCount()) {
            return;
        }
        // The slider maximum is a separate bound. At value 10, with maximum 10 and more frames
        // buffered, the new index 11 is dropped and the slider stays where it is.
        if (index > frameSlider.getMaximum()) {
            index--;
        } else {
            frameSlider.setValue(index);
        }
    }

    private void setStatus(String msg) {
        statusLabel.setText(msg);
    }

    private JLabel getTitleLabel(int cameraId) {
        // Maps camera ids 0 to 3 to their title labels; any other id gives null.
        JLabel ret;
        switch (cameraId) {
            case 0:
                ret = titleLabelOne;
                break;
            case 1:
                ret = titleLabelTwo;
                break;
            case 2:
                ret = titleLabelThree;
                break;
            case 3:
                ret = titleLabelFour;
                break;
            default:
                ret = null;
        }
        return ret;
    }

    private ImageTextPanel getView(int cameraId) {
        // Maps camera ids 0 to 3 to their views, and gives null for a view that is not currently
        // displayable.
        ImageTextPanel ret;
        switch (cameraId) {
            case 0:
                ret = viewOne;
                break;
            case 1:
                ret = viewTwo;
                break;
            case 2:
                ret = viewThree;
                break;
            case 3:
                ret = viewFour;
                break;
            default:
                ret = null;
        }
        if (!ret.isDisplayable()) {
            ret = null;
        }
        return ret;
    }

    public EventRecord getRecord() {
        return record;
    }

    public void setRecord(EventRecord value) {
        this.record = value;
    }

    /**
     * Enables or disables the extend controls according to the received
     * status and, when online, requests the frames that are missing.
     */
    void handleStatus(Row row) {
        // The row supplies the status text and then a number; one less than that number is taken
        // as the last frame index.
        String status = row.getString();
        int lastFrame = row.getInt() - 1;

        System.out.println(status + " " + lastFrame);
        // OFFLINE must match exactly, while any status starting with ONLINE counts as online;
        // anything else is shown as "???".
        if (status.equals("OFFLINE")) {
            setExtendEnabled(false);
            setStatus(Messages.translateScoped("panel_vav", "end"));
        } else if (status.startsWith("ONLINE")) {
            setExtendEnabled(true);
            setStatus(Messages.translateScoped("panel_vav", "online"));

            int lastFrameOld = frameBuffer.getCurrentId();
            // Missing frames are requested only when the buffer's current id is behind the
            // reported last frame. With current id 15 and a reported number of 20, lastFrame is
            // 19, and selectCamerasSql receives 15 and 19 as bounds.
            if (lastFrameOld < lastFrame) {
                // Free slot ids up to index getCount() - 1 go into the SQL as well, together with
                // the camera settings.
                ArrayList ids = frameBuffer.listFreeSlots(frameBuffer.getCount() - 1);
                DbRequest request = new DbRequest();
                request.setRequestType(1001);
                // Results are delivered to frameListener.
                request.setListener(frameListener, 1);
                request.setArgs(new Object[]{VideoPictureDao.selectCamerasSql(settings, lastFrameOld, lastFrame, ids)});
                AppContext.showDialogIn(request, CameraGridPanel.this);
            }
        } else {
            setStatus("???");
        }
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT
     * modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds the widget tree. A scroll pane holds contentPanel, which has the record info
        // label in the north, the 2x2 camera grid in the centre, and the playback, slider and
        // image-size controls in the south. Each camera panel has a header (icon west, title
        // centre, extend checkbox east) above a body panel that later receives its image view.
        playbackGroup = new ButtonGroup();
        imageModeGroup = new ButtonGroup();
        scrollPane = new JScrollPane();
        contentPanel = new JPanel();
        infoPanel = new JPanel();
        infoLabel = new JLabel();
        leftPanel = new JPanel();
        playbackControls = new JPanel();
        backButton = new JToggleButton();
        playButton = new JToggleButton();
        stopButton = new JToggleButton();
        nextButton = new JToggleButton();
        statusPanel = new JPanel();
        statusLabel = new JLabel();
        sliderPanel = new JPanel();
        frameSlider = new JSlider();
        fpsLabel = new JLabel();
        fpsField = new JTextField();
        frameCounterLabel = new JLabel();
        imageModePanel = new JPanel();
        imageModeBox = new JPanel();
        originalRadio = new JRadioButton();
        fitRadio = new JRadioButton();
        proportionalRadio = new JRadioButton();
        viewsGridPanel = new JPanel();
        cameraPanelOne = new JPanel();
        headerPanelOne = new JPanel();
        titleLabelOne = new JLabel();
        iconLabelOne = new JLabel();
        extendPanelOne = new JPanel();
        extendCheckOne = new JCheckBox();
        bodyPanelOne = new JPanel();
        cameraPanelTwo = new JPanel();
        headerPanelTwo = new JPanel();
        titleLabelTwo = new JLabel();
        extendPanelTwo = new JPanel();
        extendCheckTwo = new JCheckBox();
        iconLabelTwo = new JLabel();
        bodyPanelTwo = new JPanel();
        cameraPanelThree = new JPanel();
        headerPanelThree = new JPanel();
        titleLabelThree = new JLabel();
        extendPanelThree = new JPanel();
        extendCheckThree = new JCheckBox();
        iconLabelThree = new JLabel();
        bodyPanelThree = new JPanel();
        cameraPanelFour = new JPanel();
        headerPanelFour = new JPanel();
        titleLabelFour = new JLabel();
        extendPanelFour = new JPanel();
        extendCheckFour = new JCheckBox();
        iconLabelFour = new JLabel();
        bodyPanelFour = new JPanel();

        setLayout(new BorderLayout(5, 5));

        scrollPane.setPreferredSize(new Dimension(687, 400));

        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        contentPanel.setMinimumSize(new Dimension(685, 500));
        contentPanel.setPreferredSize(new Dimension(685, 400));
        contentPanel.setLayout(new BorderLayout(5, 5));

        infoPanel.setPreferredSize(new Dimension(100, 65));
        infoPanel.setLayout(new BorderLayout());

        infoLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // showRecordInfo replaces this text during construction.
        infoLabel.setText("<html><table width='670' border='0'><tr><td colspan='3' width='100%' align='right'><b>2006-03-14 09:59:23</b>\n</td>\n</tr>\n<tr><td width='25%'><b>Abonent [29]</b>\n</td>\n<td colspan='2' width='75%'>Firma p.100</td>\n</tr>\n\n<tr><td colspan='3' align='center' width='100%' color='red' >\n\t<b style='font-size:13;'>W\u0142amanie &lt 111C - 1 130 01 002 &gt</b>\n</td>\n</tr>\n\n<tr><td><b>***Adres</b>\n</td>\n<td colspan='2'>p.100</td>\n</tr>\n<tr><td><b>***Telefon</b>\n</td>\n<td colspan='2'>555</td>\n</tr>\n<tr><td><b>***Instalator</b>\n</td>\n<td colspan='2'></td>\n</tr>\n<tr><td><b>***Informacje dodatkowe</b>\n</td>\n<td colspan='2'>Dodatkowe dane</td>\n</tr>\n</table>\n</html>\n");
        infoLabel.setVerticalAlignment(SwingConstants.TOP);
        infoLabel.setBorder(BorderFactory.createEmptyBorder(1, 5, 5, 5));
        infoLabel.setMinimumSize(new Dimension(285, 39));
        infoLabel.setPreferredSize(new Dimension(680, 140));
        infoPanel.add(infoLabel, BorderLayout.CENTER);

        contentPanel.add(infoPanel, BorderLayout.NORTH);

        leftPanel.setPreferredSize(new Dimension(200, 105));
        leftPanel.setLayout(new BorderLayout());

        playbackControls.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // The four playback buttons share one ButtonGroup, so selecting one deselects the others;
        // the step handlers use this when they select stopButton.
        playbackGroup.add(backButton);
        backButton.setIcon(new ImageIcon(getClass().getResource("/Icony/buttonBack_1.png"))); // NOI18N
        backButton.setContentAreaFilled(false);
        backButton.setFocusPainted(false);
        backButton.setPreferredSize(new Dimension(30, 30));
        backButton.setSelectedIcon(new ImageIcon(getClass().getResource("/Icony/buttonBack_2.png"))); // NOI18N
        backButton.addActionListener(new CameraGridNextListener(this));
        playbackControls.add(backButton);

        playbackGroup.add(playButton);
        playButton.setIcon(new ImageIcon(getClass().getResource("/Icony/buttonPlay_1.png"))); // NOI18N
        playButton.setContentAreaFilled(false);
        playButton.setFocusPainted(false);
        playButton.setPreferredSize(new Dimension(30, 30));
        playButton.setSelectedIcon(new ImageIcon(getClass().getResource("/Icony/buttonPlay_2.png"))); // NOI18N
        playButton.addActionListener(new CancelActionListener(this));
        playbackControls.add(playButton);

        playbackGroup.add(stopButton);
        stopButton.setIcon(new ImageIcon(getClass().getResource("/Icony/buttonStop_1.png"))); // NOI18N
        // Starts with stop selected, matching the initial state with no timer.
        stopButton.setSelected(true);
        stopButton.setContentAreaFilled(false);
        stopButton.setFocusPainted(false);
        stopButton.setPreferredSize(new Dimension(30, 30));
        stopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/Icony/buttonStop_2.png"))); // NOI18N
        stopButton.addActionListener(new CameraGridStopListener(this));
        playbackControls.add(stopButton);

        playbackGroup.add(nextButton);
        nextButton.setIcon(new ImageIcon(getClass().getResource("/Icony/buttonNext_1.png"))); // NOI18N
        nextButton.setContentAreaFilled(false);
        nextButton.setFocusPainted(false);
        nextButton.setPreferredSize(new Dimension(30, 30));
        nextButton.setSelectedIcon(new ImageIcon(getClass().getResource("/Icony/buttonNext_2.png"))); // NOI18N
        nextButton.addItemListener(new ModeItemListener(this));
        nextButton.addActionListener(new ResetActionListener(this));
        playbackControls.add(nextButton);

        leftPanel.add(playbackControls, BorderLayout.CENTER);

        statusPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        statusPanel.setPreferredSize(new Dimension(10, 20));
        statusPanel.setLayout(new BorderLayout(5, 5));

        statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
        statusLabel.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 1));
        statusLabel.setPreferredSize(new Dimension(10, 20));
        statusPanel.add(statusLabel, BorderLayout.CENTER);

        leftPanel.add(statusPanel, BorderLayout.SOUTH);

        sliderPanel.setPreferredSize(new Dimension(200, 50));
        sliderPanel.setRequestFocusEnabled(false);
        sliderPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));

        // The range starts at 0..0. The change listener is attached only after this call, so it
        // triggers no refresh while frameBuffer is still unset.
        frameSlider.setMaximum(0);
        frameSlider.addChangeListener(new TableEditorChangeListener(this));
        sliderPanel.add(frameSlider);

        fpsLabel.setText("fps:");
        sliderPanel.add(fpsLabel);

        fpsField.setHorizontalAlignment(SwingConstants.CENTER);
        // Default playback speed of one frame per second, read by startPlayback.
        fpsField.setText("1");
        fpsField.setPreferredSize(new Dimension(37, 19));
        sliderPanel.add(fpsField);

        frameCounterLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        frameCounterLabel.setText("0 / 0");
        frameCounterLabel.setPreferredSize(new Dimension(90, 14));
        sliderPanel.add(frameCounterLabel);

        leftPanel.add(sliderPanel, BorderLayout.EAST);

        imageModePanel.setPreferredSize(new Dimension(300, 50));
        imageModePanel.setLayout(new AbsoluteLayout());

        // applyLocalizedTexts replaces this border and its text after construction.
        imageModeBox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), "Rozmar obrazu"));
        imageModeBox.setLayout(new GridLayout(3, 0));

        imageModeGroup.add(originalRadio);
        originalRadio.setText("Oryginalny");
        originalRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        originalRadio.setMargin(new Insets(0, 0, 0, 0));
        originalRadio.addItemListener(new TableEditorItemListener(this));
        imageModeBox.add(originalRadio);

        imageModeGroup.add(fitRadio);
        fitRadio.setText("Dopasowany");
        fitRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        fitRadio.setMargin(new Insets(0, 0, 0, 0));
        fitRadio.addItemListener(new FrameSizeItemListener(this));
        imageModeBox.add(fitRadio);

        imageModeGroup.add(proportionalRadio);
        // Selected before its item listener is added, so no setViewFlags call happens during
        // construction and the views keep the scaling they were created with until a mode is
        // picked.
        proportionalRadio.setSelected(true);
        proportionalRadio.setText("Dopasowany proporcjonalnie");
        proportionalRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        proportionalRadio.setMargin(new Insets(0, 0, 0, 0));
        proportionalRadio.addItemListener(new QualityItemListener(this));
        imageModeBox.add(proportionalRadio);

        imageModePanel.add(imageModeBox, new AbsoluteConstraints(0, 0, -1, -1));

        leftPanel.add(imageModePanel, BorderLayout.WEST);

        contentPanel.add(leftPanel, BorderLayout.SOUTH);

        // Starts as 2 rows by 2 columns with 7-pixel gaps; layoutViews resets the rows and columns
        // later.
        viewsGridPanel.setLayout(new GridLayout(2, 2, 7, 7));

        cameraPanelOne.setBorder(BorderFactory.createTitledBorder(""));
        cameraPanelOne.setMinimumSize(new Dimension(50, 50));
        cameraPanelOne.setName("jPanelCameraA");
        cameraPanelOne.setLayout(new BorderLayout());

        headerPanelOne.setPreferredSize(new Dimension(100, 40));
        headerPanelOne.setLayout(new BorderLayout());

        titleLabelOne.setBackground(new Color(212, 208, 200));
        titleLabelOne.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabelOne.setOpaque(true);
        headerPanelOne.add(titleLabelOne, BorderLayout.CENTER);

        iconLabelOne.setBackground(new Color(212, 208, 200));
        iconLabelOne.setIcon(new ImageIcon(getClass().getResource("/Icony/camera.png"))); // NOI18N
        // Camera icons start disabled; refreshCamera enables each one once its camera has a
        // snapshot at the shown frame.
        iconLabelOne.setEnabled(false);
        iconLabelOne.setOpaque(true);
        headerPanelOne.add(iconLabelOne, BorderLayout.WEST);

        extendPanelOne.setBackground(new Color(212, 208, 200));
        extendPanelOne.setLayout(new BorderLayout());

        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle"); // NOI18N
        extendCheckOne.setText(bundle.getString("Przedluz_transmisje")); // NOI18N
        extendCheckOne.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Extend checkboxes stay disabled until handleStatus sees an ONLINE status.
        extendCheckOne.setEnabled(false);
        extendCheckOne.setHorizontalTextPosition(SwingConstants.CENTER);
        extendCheckOne.setMargin(new Insets(0, 0, 0, 0));
        extendCheckOne.setMinimumSize(new Dimension(10, 10));
        extendCheckOne.setOpaque(false);
        extendCheckOne.setVerticalTextPosition(SwingConstants.TOP);
        extendPanelOne.add(extendCheckOne, BorderLayout.CENTER);

        headerPanelOne.add(extendPanelOne, BorderLayout.EAST);

        cameraPanelOne.add(headerPanelOne, BorderLayout.NORTH);

        bodyPanelOne.setLayout(new BorderLayout());
        cameraPanelOne.add(bodyPanelOne, BorderLayout.CENTER);

        viewsGridPanel.add(cameraPanelOne);

        cameraPanelTwo.setBorder(BorderFactory.createTitledBorder(""));
        cameraPanelTwo.setMinimumSize(new Dimension(50, 50));
        cameraPanelTwo.setName("jPanelCameraB");
        cameraPanelTwo.setLayout(new BorderLayout());

        headerPanelTwo.setPreferredSize(new Dimension(100, 40));
        headerPanelTwo.setLayout(new BorderLayout());

        titleLabelTwo.setBackground(new Color(212, 208, 200));
        titleLabelTwo.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabelTwo.setOpaque(true);
        headerPanelTwo.add(titleLabelTwo, BorderLayout.CENTER);

        extendPanelTwo.setBackground(new Color(212, 208, 200));
        extendPanelTwo.setLayout(new BorderLayout());

        extendCheckTwo.setText(bundle.getString("Przedluz_transmisje")); // NOI18N
        extendCheckTwo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        extendCheckTwo.setEnabled(false);
        extendCheckTwo.setHorizontalTextPosition(SwingConstants.CENTER);
        extendCheckTwo.setMargin(new Insets(0, 0, 0, 0));
        extendCheckTwo.setOpaque(false);
        extendCheckTwo.setVerticalTextPosition(SwingConstants.TOP);
        extendPanelTwo.add(extendCheckTwo, BorderLayout.CENTER);

        headerPanelTwo.add(extendPanelTwo, BorderLayout.EAST);

        iconLabelTwo.setBackground(new Color(212, 208, 200));
        iconLabelTwo.setIcon(new ImageIcon(getClass().getResource("/Icony/camera.png"))); // NOI18N
        iconLabelTwo.setEnabled(false);
        iconLabelTwo.setOpaque(true);
        headerPanelTwo.add(iconLabelTwo, BorderLayout.WEST);

        cameraPanelTwo.add(headerPanelTwo, BorderLayout.NORTH);

        bodyPanelTwo.setLayout(new BorderLayout());
        cameraPanelTwo.add(bodyPanelTwo, BorderLayout.CENTER);

        viewsGridPanel.add(cameraPanelTwo);

        cameraPanelThree.setBorder(BorderFactory.createTitledBorder(""));
        cameraPanelThree.setMinimumSize(new Dimension(50, 50));
        cameraPanelThree.setName("jPanelCameraC");
        cameraPanelThree.setLayout(new BorderLayout());

        headerPanelThree.setPreferredSize(new Dimension(100, 40));
        headerPanelThree.setLayout(new BorderLayout());

        titleLabelThree.setBackground(new Color(212, 208, 200));
        titleLabelThree.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabelThree.setOpaque(true);
        headerPanelThree.add(titleLabelThree, BorderLayout.CENTER);

        extendPanelThree.setBackground(new Color(212, 208, 200));
        extendPanelThree.setLayout(new BorderLayout());

        extendCheckThree.setText(bundle.getString("Przedluz_transmisje")); // NOI18N
        extendCheckThree.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        extendCheckThree.setEnabled(false);
        extendCheckThree.setHorizontalTextPosition(SwingConstants.CENTER);
        extendCheckThree.setMargin(new Insets(0, 0, 0, 0));
        extendCheckThree.setOpaque(false);
        extendCheckThree.setVerticalTextPosition(SwingConstants.TOP);
        extendPanelThree.add(extendCheckThree, BorderLayout.CENTER);

        headerPanelThree.add(extendPanelThree, BorderLayout.EAST);

        iconLabelThree.setBackground(new Color(212, 208, 200));
        iconLabelThree.setIcon(new ImageIcon(getClass().getResource("/Icony/camera.png"))); // NOI18N
        iconLabelThree.setEnabled(false);
        iconLabelThree.setOpaque(true);
        headerPanelThree.add(iconLabelThree, BorderLayout.WEST);

        cameraPanelThree.add(headerPanelThree, BorderLayout.NORTH);

        bodyPanelThree.setLayout(new BorderLayout());
        cameraPanelThree.add(bodyPanelThree, BorderLayout.CENTER);

        viewsGridPanel.add(cameraPanelThree);

        cameraPanelFour.setBorder(BorderFactory.createTitledBorder(""));
        cameraPanelFour.setMinimumSize(new Dimension(50, 50));
        cameraPanelFour.setName("jPanelCameraD");
        cameraPanelFour.setLayout(new BorderLayout());

        headerPanelFour.setPreferredSize(new Dimension(100, 40));
        headerPanelFour.setLayout(new BorderLayout());

        titleLabelFour.setBackground(new Color(212, 208, 200));
        titleLabelFour.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabelFour.setOpaque(true);
        headerPanelFour.add(titleLabelFour, BorderLayout.CENTER);

        extendPanelFour.setBackground(new Color(212, 208, 200));
        extendPanelFour.setLayout(new BorderLayout());

        extendCheckFour.setText(bundle.getString("Przedluz_transmisje")); // NOI18N
        extendCheckFour.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        extendCheckFour.setEnabled(false);
        extendCheckFour.setHorizontalTextPosition(SwingConstants.CENTER);
        extendCheckFour.setMargin(new Insets(0, 0, 0, 0));
        extendCheckFour.setOpaque(false);
        extendCheckFour.setVerticalTextPosition(SwingConstants.TOP);
        extendPanelFour.add(extendCheckFour, BorderLayout.CENTER);

        headerPanelFour.add(extendPanelFour, BorderLayout.EAST);

        iconLabelFour.setBackground(new Color(212, 208, 200));
        iconLabelFour.setIcon(new ImageIcon(getClass().getResource("/Icony/camera.png"))); // NOI18N
        iconLabelFour.setEnabled(false);
        iconLabelFour.setOpaque(true);
        headerPanelFour.add(iconLabelFour, BorderLayout.WEST);

        cameraPanelFour.add(headerPanelFour, BorderLayout.NORTH);

        bodyPanelFour.setLayout(new BorderLayout());
        cameraPanelFour.add(bodyPanelFour, BorderLayout.CENTER);

        viewsGridPanel.add(cameraPanelFour);

        contentPanel.add(viewsGridPanel, BorderLayout.CENTER);

        scrollPane.setViewportView(contentPanel);

        add(scrollPane, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    void onOriginalChanged(ItemEvent evt) {//GEN-FIRST:event_onOriginalChanged
        // Each image-size radio acts only on SELECTED. The DESELECTED event from the radio chosen
        // before it is ignored, so one mode change causes a single refresh.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            this.setViewFlags(true, false);
        }
    }//GEN-LAST:event_onOriginalChanged

    void onFitChanged(ItemEvent evt) {//GEN-FIRST:event_onFitChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            this.setViewFlags(true, true);
        }
    }//GEN-LAST:event_onFitChanged

    void onProportionalChanged(ItemEvent evt) {//GEN-FIRST:event_onProportionalChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            this.setViewFlags(false, false);
        }
    }//GEN-LAST:event_onProportionalChanged

    private void onNextItemChanged(ItemEvent evt) {//GEN-FIRST:event_onNextItemChanged
    }//GEN-LAST:event_onNextItemChanged

    void onNextClicked(ActionEvent evt) {//GEN-FIRST:event_onNextClicked
        // A manual step also halts playback and selects the stop button. The timer is cancelled
        // but its reference kept; cancelling it again later in startPlayback or stopTimer has no
        // further effect.
        stepForward();
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
        this.stopButton.setSelected(true);
    }//GEN-LAST:event_onNextClicked

    void onBackClicked(ActionEvent evt) {//GEN-FIRST:event_onBackClicked
        // Same as onNextClicked, stepping one frame back instead.
        stepBack();
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
        this.stopButton.setSelected(true);
    }//GEN-LAST:event_onBackClicked

    void onStopClicked(ActionEvent evt) {//GEN-FIRST:event_onStopClicked
        // The stop button's own selection already shows the stopped state; this only cancels and
        // clears the timer.
        stopTimer();
    }//GEN-LAST:event_onStopClicked

    void onPlayClicked(ActionEvent evt) {//GEN-FIRST:event_onPlayClicked
        // Each press of play restarts the timer with the current fps value.
        startPlayback();
    }//GEN-LAST:event_onPlayClicked

    void onSliderChanged(ChangeEvent evt) {//GEN-FIRST:event_onSliderChanged
        // refreshes all camera views for the frame selected on the slider
        refreshAllCameras(false);
    }//GEN-LAST:event_onSliderChanged
}

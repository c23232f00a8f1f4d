/*
 * Shows a map editor panel in a scrollable frame tied to a Dokument: the constructor registers the
 * frame with the document and restores its size and position from Settings, and later moves and
 * resizes are written back while the frame is visible. Closing the window or a change in the
 * panel's entries calls refresh, which unregisters and disposes the frame and shows the parent
 * window; showOrRestore registers it again and makes it visible. The document talks back through
 * the ResultHandler callbacks, where only the ACTION_SHOW flag is acted on, and loadRecord pushes
 * single records into the panel.
 */
package SOLVANO;

import STAM.DbRequest;
import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.ReportSession;
import STAM.ResultHandler;
import STAM.Settings;
import STAM.model.EventRecord;
import SyriNia.MaximizableFrame;
import SyriNia.Panels.MapEditorPanel;
import app.config.Messages;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JScrollPane;

public class PlanFrame extends MaximizableFrame implements ResultHandler, ReportSession
{
	/**
	 * Map id last given to setIndex and forwarded to the panel; getRowCount reports this value.
	 */
	private int index;

	private Dokument document;
	
	/**
	 * Made visible by refresh after this frame is disposed; when null, refresh shows nothing.
	 */
	private Container parentWindow;
	
	private MapEditorPanel planPanel;

	/**
	 * Flag id for which handleFlag calls showOrRestore.
	 */
	public final static int ACTION_SHOW = 100;

	private JScrollPane scrollPane;
	
	public PlanFrame(Window window, int index, Dokument document, Container parentWindow, boolean shared)
	{
		// Starts with an empty title; updateTitle sets the translated one once the components
		// exist.
		super("", "Icony/Frame/framePlan.png");

		this.document = document;
		this.parentWindow = parentWindow;

		// Registration is undone in close() and refresh(); showOrRestore renews it.
		document.addPlanFrame(this);
		
		// Must run before the panel is placed, because it creates the scroll pane that receives
		// the panel as its viewport view.
		initComponents();
		
		Settings settings = Settings.getInstance();
		
		// Set after the pack call in initComponents, so the stored size replaces the packed one.
		setSize(settings.getDimension("Maps_frame_size"));
		setLocation(settings.getPoint("Maps_frame_position"));
		
		// The panel must exist before installFocusPolicy, which makes it the default focus
		// component, and before setIndex, which forwards the map id to it.
		planPanel = new PlanLockablePanel(this, shared);
		scrollPane.setViewportView(planPanel);

		setHelpId("table.maps");

		updateTitle();
		installFocusPolicy();
		
		planPanel.updateDefaultButton();
		
		setIndex(index);
	}

	@Override
	public void close()
	{
		// Unregisters before disposing; unlike refresh, the parent window is left as it is.
		document.removePlanFrame(this);
		
		dispose();
	}
	
	@Override
	protected void installFocusPolicy()
	{
		// The panel is both the default focus target and the only component in the traversal
		// policy.
		FocusPolicy policy = new FocusPolicy();
		policy.setDefaultFocusComponent(planPanel);
		policy.addComponent(planPanel);
		
		setFocusTraversalPolicyProvider(true);
		setFocusTraversalPolicy(policy);
	}
	
	private void updateTitle()
	{
		setTitle(Messages.translateScoped("panel_plany", "title"));
	}

	private void initComponents()
	{
		scrollPane = new JScrollPane();
		
		// Swing runs windowClosing listeners before this default operation, so PlanWindowHandler's
		// call to refresh comes first.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addComponentListener(new PlanComponentHandler(this));
		addWindowListener(new PlanWindowHandler(this));
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		pack();
	}
	
	void savePosition(ComponentEvent e)
	{
		// Moves of a hidden frame are not stored, so only positions the user can see are saved.
		if (isVisible())
		{
			Settings.getInstance().setPoint("Maps_frame_position", getLocation()); 
		}
	}

	void onWindowClosing(WindowEvent e)
	{
		// Closing the window takes the same path as a change in the panel's entries.
		refresh();
	}
	
	void updateBoundsOnScreenChange(ComponentEvent e)
	{
		// Sizes of a hidden frame are not stored, matching savePosition.
		if (isVisible())
		{
			Settings.getInstance().setDimension("Maps_frame_size", getSize());
		}
	}

	void onWindowOpened(WindowEvent e)
	{
	}

	public void loadRecord(EventRecord record)
	{
		// Any failure while updating the panel is printed and swallowed, so the caller never sees
		// it.
		try
		{
			planPanel.updateObjectsByKey(record.getId(), record.getIdent(), record.getDetail(), record.getFlags());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void showOrRestore()
	{
		if (!isVisible())
		{
			// A frame closed through refresh is no longer registered; register it again, once,
			// also when the constructor's registration still stands.
			document.removePlanFrame(this);
			document.addPlanFrame(this);
			setVisible(true);
		}
		else
		{
			// Already visible: restoring NORMAL state brings back a minimized frame.
			setState(Frame.NORMAL);
		}
		
	    // The panel's picture table is reloaded in both branches.
	    planPanel.reloadPicTable();
	}

	/**
	 * Unregisters and disposes this frame and then shows the parent window, if there is one. This
	 * runs on window closing and on panel entry changes.
	 */
	@Override
	public void refresh()
	{
		document.removePlanFrame(this);

		dispose();

		if (parentWindow != null)
		{
			parentWindow.setVisible(true);
		}
	}

	public void setIndex(int index)
	{
		this.index = index;

		planPanel.setMapId(index);
	}

	public Dokument getDocument()
	{
		return document;
	}
	
	@Override
	public void setListener(DbRequest listener)
	{
		// Hands the request to the document, passing this frame along with it.
		document.sendRequest(listener, this);
	}
	
	@Override
	public int getRowCount()
	{
		return index;
	}
	
	@Override
	public MaximizableFrame getPrintModel()
	{
		// The frame itself serves as the print model.
		return this;
	}

	@Override
	public boolean handleStrings(int id, String[] values)
	{
		switch (id)
		{
		}
		
		return false;
	}

	@Override
	public boolean handleBytes(int id, byte[] data, Object specificKey)
	{
		return false;
	}

	@Override
	public boolean handleVector(int id, Vector v)
	{
		return false;
	}

	@Override
	public boolean handleFlag(int id, boolean flag)
	{
		// True only for ACTION_SHOW; any other id reports the flag as unhandled.
		boolean handled = true;
		
		switch (id)
		{
			case ACTION_SHOW:
				showOrRestore();
				break;

			default:
				handled = false;
				break;
		}
		
		return handled;
	}

	@Override
	public boolean handleObjects(int id, Object[] values)
	{
		switch (id)
		{
		}
		
		return false;
	}
}

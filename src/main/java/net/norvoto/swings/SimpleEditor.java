/*
 * A panel holding a line-wrapping text area under a toolbar with open, save, cut, copy and paste
 * buttons. Open and Save pick a file with a file chooser and move the whole text between that file
 * and the text component. The edit buttons reuse the text component's own cut, copy and paste
 * actions, to which makeActionsPretty adds icons.
 */
package net.norvoto.swings;

import icon.tango.TangoIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

import net.norvoto.commons.Tools;

public class SimpleEditor extends JPanel
{
	/**
	 * ResourceBundle for labels.
	 */
	protected final ResourceBundle bundle = ResourceBundle.getBundle( "net/jhead/ws2/Bundle" );

	private final Action openAction = new OpenAction();
	private final Action saveAction = new SaveAction();

	private final JTextComponent textComp;

	/**
	 * Runs the editor alone in a 700 by 500 frame; closing the frame exits the JVM.
	 */
	public static void main( String[] args )
	{
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		SimpleEditor editor = new SimpleEditor();
		frame.getContentPane().add( editor );
		frame.setSize( 700, 500 );
		Tools.centerizeOnScreen( frame );
		frame.setVisible( true );
	}

	public SimpleEditor()
	{
		// The text component must exist before makeActionsPretty and createToolBar, because both
		// read its action map. createTextComponent is overridable and runs during construction, so
		// an override cannot yet rely on its own subclass's fields.
		textComp = createTextComponent();
		makeActionsPretty();
		setLayout( new BorderLayout() );
		add( new JScrollPane( textComp ), BorderLayout.CENTER );
		add( createToolBar(), BorderLayout.NORTH );
	}

	protected JTextComponent createTextComponent()
	{
		JTextArea ta = new JTextArea();
		ta.setLineWrap( true );
		return ta;
	}

	protected void makeActionsPretty()
	{
		ActionMap map = textComp.getActionMap();
		Action a;
		a = map.get( DefaultEditorKit.cutAction );
		a.putValue( Action.SMALL_ICON, TangoIcon.get( "actions/edit-cut", 16 ) );
		a = map.get( DefaultEditorKit.copyAction );
		a.putValue( Action.SMALL_ICON, TangoIcon.get( "actions/edit-copy", 16 ) );
		a = map.get( DefaultEditorKit.pasteAction );
		a.putValue( Action.SMALL_ICON, TangoIcon.get( "actions/edit-paste", 16 ) );
		a = map.get( DefaultEditorKit.selectAllAction );
		a.putValue( Action.SMALL_ICON, TangoIcon.get( "actions/edit-select-all", 16 ) );
	}

	protected JToolBar createToolBar()
	{
		JToolBar bar = new JToolBar();
		bar.setFloatable( false );
		bar.setRollover( false );
		// add returns the button made for the action, and the tooltip is set on that button.
		bar.add( getOpenAction() ).setToolTipText( bundle.getString( "EDITOR_OPEN" ) );
		bar.add( getSaveAction() ).setToolTipText( bundle.getString( "EDITOR_SAVE" ) );
		bar.addSeparator();
		ActionMap map = getTextComponent().getActionMap();
		bar.add( map.get( DefaultEditorKit.cutAction ) ).setToolTipText( bundle.getString( "EDITOR_CUT" ) );
		bar.add( map.get( DefaultEditorKit.copyAction ) ).setToolTipText( bundle.getString( "EDITOR_COPY" ) );
		bar.add( map.get( DefaultEditorKit.pasteAction ) ).setToolTipText( bundle.getString( "EDITOR_PASTE" ) );
		return bar;
	}

	protected Action getOpenAction()
	{
		return openAction;
	}

	protected Action getSaveAction()
	{
		return saveAction;
	}

	public JTextComponent getTextComponent()
	{
		return textComp;
	}

	public String getText()
	{
		return textComp.getText();
	}

	public void setText( String t )
	{
		textComp.setText( t );
		// Puts the caret at the start so the view shows the beginning of the new text.
		textComp.setCaretPosition( 0 );
	}

	public class ExitAction extends AbstractAction
	{
		public ExitAction()
		{
			super( "Exit" );
		}

		@Override
		public void actionPerformed( ActionEvent ev )
		{
			// Ends the whole JVM, not just this panel.
			System.exit( 0 );
		}
	}

	class OpenAction extends AbstractAction
	{
		OpenAction()
		{
			super( "open", TangoIcon.get( "actions/document-open", 16 ) );
		}

		@Override
		public void actionPerformed( ActionEvent ev )
		{
			JFileChooser chooser = new JFileChooser();
			chooser.setPreferredSize( new Dimension( 800, 600 ) );
			// Any chooser result other than approval leaves the text unchanged.
			if( chooser.showOpenDialog( SimpleEditor.this ) != JFileChooser.APPROVE_OPTION )
			{
				return;
			}

			File file = chooser.getSelectedFile();
			if( file == null )
			{
				return;
			}

			FileReader reader = null;
			try
			{
				reader = new FileReader( file );
				// read replaces the current text with the file's content, decoded with
				// FileReader's default charset. A read error is dropped without a message.
				textComp.read( reader, null );
			} catch( IOException ex )
			{
			} finally
			{
				// The reader is closed whether or not reading failed.
				if( reader != null )
				{
					try
					{
						reader.close();
					} catch( IOException x )
					{
					}
				}
			}
		}
	}

	class SaveAction extends AbstractAction
	{
		SaveAction()
		{
			super( "open", TangoIcon.get( "actions/document-save", 16 ) );
		}

		@Override
		public void actionPerformed( ActionEvent ev )
		{
			JFileChooser chooser = new JFileChooser();
			chooser.setPreferredSize( new Dimension( 800, 600 ) );
			if( chooser.showSaveDialog( SimpleEditor.this ) != JFileChooser.APPROVE_OPTION )
			{
				return;
			}

			File file = chooser.getSelectedFile();
			if( file == null )
			{
				return;
			}

			FileWriter writer = null;
			try
			{
				// FileWriter truncates an existing file, so saving overwrites it without asking.
				writer = new FileWriter( file );
				textComp.write( writer );
			} catch( IOException ex )
			{
				// A failed save is told, so the user knows the text is not in the file.
				JOptionPane.showMessageDialog( SimpleEditor.this, ex.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE );
			} finally
			{
				if( writer != null )
				{
					try
					{
						// Closing writes out the buffered rest, which may fail too.
						writer.close();
					} catch( IOException x )
					{
						JOptionPane.showMessageDialog( SimpleEditor.this, x.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE );
					}
				}
			}
		}
	}

	@Override
	public boolean requestFocusInWindow()
	{
		// Focus requests on the panel go to the text component, so the caret lands in the text.
		return textComp.requestFocusInWindow();
	}
}

/*
 * Builds a WYSIWYG HTML editor on top of StyledEditor by supplying a JEditorPane with an
 * HTMLEditorKit as its text component. makeActionsPretty registers four extra actions (rule, link,
 * anchor, image) in that component's ActionMap, and createToolBar fetches them by the same keys to
 * add their buttons after a separator. The rule and image actions, and insertLink, parse markup
 * into the HTMLDocument at the caret. The link and anchor actions instead toggle an A attribute in
 * the kit's input attributes and apply it to the selection.
 */
package net.norvoto.swings;

import icon.onebit.OnebitIcon;
import icon.tango.TangoIcon;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import net.norvoto.commons.Tools;

/**
 * Text editor implementation for basic WYSIWYG HTML-editing.
 * 
 */
public class HTMLEditor extends StyledEditor {
	
	/**
	 * Demo launcher: shows one editor in a 700x500 frame centred on screen, and closing the frame
	 * exits the JVM.
	 */
	public static void main(String[] args) {
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		HTMLEditor editor = new HTMLEditor();
		f.getContentPane().add(editor);
		f.setSize(700,500);
		Tools.centerizeOnScreen(f);
		f.setVisible(true);
	}

	
	/**
	 * The HTMLEditorKit makes the pane's document an HTMLDocument, which is what the casts to
	 * HTMLEditorKit and HTMLDocument in the actions and insertLink rely on.
	 */
	@Override
	protected JTextComponent createTextComponent() {
		JEditorPane jep = new JEditorPane();
		jep.setEditorKit(new HTMLEditorKit());
		return jep;
	}
	
	/**
	 * Returns the underlying JEditorPane.
	 */
	public JEditorPane getEditorPane() {
		// The cast relies on the text component being the JEditorPane built by
		// createTextComponent.
		return (JEditorPane)getTextComponent();
	}
	
	@Override
	protected void makeActionsPretty() {
		// The inherited actions are registered first, and these four go into the same ActionMap.
		// createToolBar looks them up by exactly these keys, so renaming a key here means renaming
		// it there too.
		super.makeActionsPretty();
		
		ActionMap am = getTextComponent().getActionMap();
		Action a;
		
		// The map key, not the action's own name, is what the lookup uses: LinkAction is named
		// "URL" but is stored under "anchor-link".
		a = new HRAction();
		a.putValue(Action.SMALL_ICON, TangoIcon.get("actions/list-remove", 16));
		am.put("InsertHR", a);
		
		a = new LinkAction();
		a.putValue(Action.SMALL_ICON, TangoIcon.get("categories/applications-internet", 16));
		am.put("anchor-link", a);
		
		a = new AnchorAction();
		a.putValue(Action.SMALL_ICON, OnebitIcon.get("onebit_09", 16));
		am.put("anchor-name", a);
		
		a = new ImageAction();
		a.putValue(Action.SMALL_ICON, TangoIcon.get("mimetypes/image-x-generic", 16));
		am.put("InsertIMG", a);
	}

	@Override
	protected JToolBar createToolBar() {
		
		// super toolbar, then separator and add html actions as well:
		JToolBar bar = super.createToolBar();
		// The separator divides the inherited buttons from the four HTML buttons.
		bar.addSeparator();
		
		ActionMap am = getTextComponent().getActionMap();
		// JToolBar.add returns the button created for the action, so the tooltip is set on that
		// button from the bundle.
		bar.add(am.get("InsertHR")).setToolTipText(bundle.getString("EDITOR_HORIZONTAL_RULE"));
		bar.add(am.get("InsertIMG")).setToolTipText(bundle.getString("EDITOR_IMAGE"));
		bar.add(am.get("anchor-link")).setToolTipText(bundle.getString("EDITOR_LINK"));
		bar.add(am.get("anchor-name")).setToolTipText(bundle.getString("EDITOR_ANCHOR"));

		return bar;
	}


	public class HRAction extends StyledEditorKit.StyledTextAction {

		public HRAction() {
			super("InsertHR");
		}

		
		public void actionPerformed(ActionEvent ae) {
			
			// getEditor yields null when no editor pane can be found for the event, and then
			// nothing is inserted.
			JEditorPane editor = getEditor(ae);
			if (editor==null) return;
			
			HTMLEditorKit kit = (HTMLEditorKit)editor.getEditorKit();
			HTMLDocument doc = (HTMLDocument)editor.getDocument();
			
			try {
				// With pop and push depths of 0, the markup goes in at the caret's current element
				// level, and insertion starts at the HR tag of the parsed string.
				kit.insertHTML(doc, editor.getCaretPosition(), "<hr>", 0, 0, HTML.Tag.HR);
				
			} catch(Exception e) {
				JOptionPane.showMessageDialog(HTMLEditor.this, "Image Not Loaded", "ERROR", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}
	}
	
	public class LinkAction extends StyledEditorKit.StyledTextAction {
		public LinkAction() {
			// The action name "URL" differs from its ActionMap key "anchor-link".
			super("URL");
		}
		public void actionPerformed(ActionEvent e) {
			JEditorPane editor = getEditor(e);
			if(editor != null) {
				// The dialog is shown in both cases, but its value is used only when a link is
				// added; a cancelled dialog adds none.
				String value = JOptionPane.showInputDialog(HTMLEditor.this, bundle.getString("EDITOR_ENTER_LINK_URL"));
				StyledEditorKit kit = getStyledEditorKit(editor);
				MutableAttributeSet attr = kit.getInputAttributes();
				// This is a toggle: if the input attributes already hold an A tag, it is removed
				// whatever the dialog returned. Otherwise a nested set such as A = {href =
				// page.html} is added under the A key.
				boolean anchor = (attr.isDefined(HTML.Tag.A));
				if (anchor) {
					attr.removeAttribute(HTML.Tag.A);
				} else if (value != null) {
					SimpleAttributeSet as = new SimpleAttributeSet();
					as.addAttribute(HTML.Attribute.HREF, value);
					attr.addAttribute(HTML.Tag.A, as);
				}
				// With replace false, attr is merged into the selected text. With no selection,
				// only the input attributes change, so only text typed afterwards carries the
				// link.
				setCharacterAttributes(editor, attr, false);
			}
		}
	}
	
	/**
	 * The markup is built by plain concatenation, and style follows the href's closing quote
	 * directly, so it must bring its own leading space. For example, style " class=\"x\"" gives <a
	 * href="h" class="x">text</a>.
	 */
	public void insertLink(String href, String text, String style) {

		JEditorPane editor = getEditorPane();
		if (editor==null) return;
		
		HTMLEditorKit kit = (HTMLEditorKit)editor.getEditorKit();
		HTMLDocument doc = (HTMLDocument)editor.getDocument();
		
		try {
			// The A tag passed as insertTag makes insertion start at the anchor element of the
			// parsed string.
			kit.insertHTML(	doc, editor.getCaretPosition(),
							"<a href=\""+href+"\""+style+">"+text+"</a>",
							0, 0, HTML.Tag.A);
		} catch(Exception e) {
			JOptionPane.showMessageDialog(HTMLEditor.this, "Insert link.", "ERROR", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

		
	}
	
	
	public class AnchorAction extends StyledEditorKit.StyledTextAction {
		public AnchorAction() {
			super("Name");
		}
		public void actionPerformed(ActionEvent e) {
			JEditorPane editor = getEditor(e);
			if(editor != null) {
				String value = JOptionPane.showInputDialog(HTMLEditor.this, bundle.getString("EDITOR_ENTER_ANCHOR_NAME"));
				StyledEditorKit kit = getStyledEditorKit(editor);
				MutableAttributeSet attr = kit.getInputAttributes();
				// This is the same toggle as LinkAction, but the nested set carries a NAME
				// attribute, e.g. A = {name = top}.
				boolean anchor = (attr.isDefined(HTML.Tag.A));
				if (anchor) {
					attr.removeAttribute(HTML.Tag.A);
				} else if (value != null) {
					SimpleAttributeSet as = new SimpleAttributeSet();
					as.addAttribute(HTML.Attribute.NAME, value);
					attr.addAttribute(HTML.Tag.A, as);
				}
				setCharacterAttributes(editor, attr, false);
			}
		}
	}

	/**
	 * Looks up the editor before the chooser takes the focus; cancelling the chooser leaves the
	 * document untouched.
	 */
	public class ImageAction extends StyledEditorKit.StyledTextAction {
		
		public ImageAction() {
			super("InsertIMG");
		}

		
		public void actionPerformed(ActionEvent ae) {
			
			JEditorPane editor = getEditor(ae);
			if (editor==null) return;
			
			JFileChooser chooser = new JFileChooser();
			// The chooser opens at 800x600 pixels; it is built afresh on each use, so it does not
			// remember the last directory.
			chooser.setPreferredSize(new Dimension(800,600));
			
			// Cancel or an error from the dialog returns here before any document access.
			if(chooser.showOpenDialog(HTMLEditor.this)!=JFileChooser.APPROVE_OPTION) return;
			File file = chooser.getSelectedFile();
			if (file==null) return;
			
			HTMLEditorKit kit = (HTMLEditorKit)editor.getEditorKit();
			HTMLDocument doc = (HTMLDocument)editor.getDocument();
			
			try {
				// The src is the file's URL, as the document has no base to resolve a bare path.
				kit.insertHTML(doc, editor.getCaretPosition(), "<img src=\"" + file.toURI() +  "\">", 0, 0, HTML.Tag.IMG);
			} catch(Exception e) {
				JOptionPane.showMessageDialog(HTMLEditor.this, "Image Not Loaded", "ERROR", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}
	}
	
	
	
}

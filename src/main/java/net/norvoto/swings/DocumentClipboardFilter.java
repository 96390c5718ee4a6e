/*
 * Watches a text component's document and, after any insert longer than one character, such as a
 * paste, passes the inserted run through Tools.removeLeadingSpaces. If that changes the run, the
 * whole document text is rewritten with the result spliced in. The listener registers itself in
 * the constructor and acts only on inserts.
 */
package net.norvoto.swings;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class DocumentClipboardFilter implements DocumentListener
{
 private final Document document;

 public DocumentClipboardFilter( JTextComponent textComponent )
 {
  this.document = textComponent.getDocument( );
  document.addDocumentListener( this );
 }

 @Override
 public void insertUpdate( DocumentEvent e )
 {
  if ( e.getLength( ) > 1 )
  {
   // The work is deferred because a document cannot be changed from inside its own listener
   // callback; the bounds check below handles the text having shrunk before the task runs.
   SwingUtilities.invokeLater( ( ) ->
   {
    try
    {
     if ( e.getOffset( ) + e.getLength( ) <= document.getLength( ) )
     {
      String currentText = document.getText( 0, document.getLength( ) );
      String insertedText = document.getText( e.getOffset( ), e.getLength( ) );
      String correctedText = Tools.removeLeadingSpaces( insertedText );
      if ( !insertedText.equals( correctedText ) )
      {
       // Splice example: text "abXYZcd" with offset 2 and length 3 gives start "ab" and end "cd"
       // around the corrected run.
       String start = currentText.substring( 0, e.getOffset( ) );
       String end = currentText.substring( e.getOffset( ) + e.getLength( ), currentText.length( ) );
       String newText = start + correctedText + end;
       if ( !currentText.equals( newText ) )
       {
        // The listener is detached during the rewrite so that its own insertString does not
        // re-enter this filter.
        document.removeDocumentListener( this );
        document.remove( 0, document.getLength( ) );
        document.insertString( 0, newText, null );
        document.addDocumentListener( this );
       }
      }
     }
    }
    catch ( BadLocationException ex )
    {
    }

   } );
  }
 }

 @Override
 public void removeUpdate( DocumentEvent e )
 {
 }

 @Override
 public void changedUpdate( DocumentEvent e )
 {
 }

}

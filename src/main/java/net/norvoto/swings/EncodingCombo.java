/*
 * A combo box listing a fixed set of charset names, headed by a localized automatic entry.
 * getEncoding maps that entry, or no selection, to null. setEncoding maps null, empty or unlisted
 * names back to the automatic entry.
 */
package net.norvoto.swings;

import java.util.Objects;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class EncodingCombo extends JComboBox
{
 private final String AUTO = SwingsBundle.getResource( ).getString( "SWINGS_AUTOMATIC" );

 public EncodingCombo( )
 {
  setModel( new DefaultComboBoxModel<>( new String[]
  {
   AUTO, "US-ASCII", "windows-1250", "windows-1251", "windows-1252", "windows-1253", "windows-1254", "windows-1257", "ISO-8859-1", "ISO-8859-2", "ISO-8859-4", "ISO-8859-5", "ISO-8859-7", "ISO-8859-9", "ISO-8859-13", "ISO-8859-15", "KOI8-R", "UTF-8", "UTF-16", "UTF-16BE", "UTF-16LE",
  } ) );
 }

 public String getEncoding( )
 {
  Object selectedItem = getSelectedItem( );
  if ( selectedItem == null || selectedItem.equals( AUTO ) )
  {
   return null;
  }

  return (String)selectedItem;
 }

 public String getEncodingAsNotNullString( )
 {
  String encoding = getEncoding( );
  // Returns an empty string instead of null, for callers that store the choice as plain text.
  return encoding == null ? "" : encoding;
 }

 public void setEncoding( String encoding )
 {
  // The lookup accepts the exact name or its all-lower or all-upper form: "utf-8" selects "UTF-8",
  // and "WINDOWS-1252" selects "windows-1252" through its lower-case form.
  String content = contains( encoding );
  if ( encoding == null || encoding.isEmpty( ) || content == null )
  {
   setSelectedItem( AUTO );
  }
  else
  {
   setSelectedItem( content );
  }
 }

 private String contains( String encoding )
 {
  if ( encoding != null )
  {
   ComboBoxModel model = getModel( );
   for ( int i = 0; i < model.getSize( ); i++ )
   {
    String coding = (String)model.getElementAt( i );
    if ( Objects.equals( coding, encoding ) || Objects.equals( coding, encoding.toLowerCase( ) ) || Objects.equals( coding, encoding.toUpperCase( ) ) )
    {
     return coding;
    }
   }
  }
  
  return null;
 }

}

/*
 * Finds the nearest component of a given type at or above the current keyboard focus owner by
 * walking up the parent chain. It returns null when nothing has focus or when no ancestor matches.
 */
package net.norvoto.swings;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

public class FocusChecker
{
 public static <T extends Component> T getFocusedComponentOfType( Class<T> clazz )
 {
  Component focusedComponent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  while ( focusedComponent != null )
  {
   if ( clazz.isInstance( focusedComponent ) )
   {
    return clazz.cast( focusedComponent );
   }
   focusedComponent = focusedComponent.getParent( );
  }
  
  return null;
 }
 
 private FocusChecker( )
 {
  // no init
 }
}

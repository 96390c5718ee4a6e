/*
 * Paints a vertical stacked bar of disk usage, with used space at the bottom, space to allocate
 * above it and free space on top, each band scaled against the total. Each setter posts its new
 * value to the Swing event thread and asks for a repaint there, so paint reads fields written only
 * on that thread. When the total is not positive, only the plain label is painted.
 */
package net.norvoto.swings;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class DiskSpaceMonitorBar extends JLabel
{
 public static final Color USED_COLOR = new Color( 114, 159, 207 );
 public static final Color ALLOCATED_COLOR = Color.orange;
 public static final Color FREE_COLOR = Color.lightGray;
 
 private long used = 0;
 private long toAllocate = 0;
 private long total = 0;
 
 @Override
 public void paint( Graphics g )
 {
  super.paint( g );
  
  Graphics2D g2d = (Graphics2D)g;
  
  if ( total <= 0 )
  {
   return;
  }

  int width = getWidth();
  int height = getHeight();
  
  int y;
  int h;
  
  if ( used > 0 )
  {
   // Heights are proportional to bytes: total 100, used 25 and height 200 give y = 150 and h = 50,
   // a band that touches the bottom edge.
   y = (int)( ( total - used ) * height / total );
   h = (int)( used * height / total );
   if ( y >= 0 )
   {
    drawRect( g2d, 0, y, width, h, USED_COLOR );
   }
  }
  
  if ( toAllocate > 0 )
  {
   // The band sits directly on top of the used band: adding toAllocate 25 to the example gives y =
   // 100 and h = 50.
   y = (int)( ( total - used - toAllocate ) * height / total );
   h = (int)( toAllocate * height / total );
   // A segment is drawn only when its top is not above the bar's top edge.
   if ( y >= 0 )
   {
    drawRect( g2d, 0, y, width, h, ALLOCATED_COLOR );
   }
  }
  
  long free = total - used - toAllocate;
  if ( free > 0 )
  {
   // The free band fills from the top edge down to the band below it; in the example h = 100.
   h = (int)( ( total - used - toAllocate ) * height / total );
   if ( h > 0 )
   {
    drawRect( g2d, 0, 0, width, h, FREE_COLOR );
   }
  }
 }
 
 private void drawRect( Graphics2D g2d, int x, int y, int width, int height, Color color )
 {
  g2d.setColor( color );
  // The fill is inset by one pixel on each side so the border stays visible, and a dark line then
  // marks the top of each band as a separator.
  g2d.fillRect( x + 1, y, width - 2, height );
  g2d.setColor( Color.darkGray );
  g2d.drawLine( x + 1, y, width - 2, y ); 
 }
 
 public void setTotal( long total )
 {
  SwingUtilities.invokeLater( ( ) ->
  {
   this.total = total;
   revalidate();
   repaint();
  } );
 }
 
 public void setUsed( long used )
 {
  SwingUtilities.invokeLater( ( ) ->
  {
   this.used = used;
   revalidate();
   repaint();
  } );
 }
 
 public void setToAllocate( long toAllocate )
 {
  SwingUtilities.invokeLater( ( ) ->
  {
   this.toAllocate = toAllocate;
   revalidate();
   repaint();
  } );
 }
}

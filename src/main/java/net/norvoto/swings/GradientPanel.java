/*
 * A panel that paints a linear gradient over its normal background. The gradient runs from color1
 * to color2, or the reverse when colorInverted is set, between either caller-supplied points or
 * points derived at paint time from one of eight directions and the panel size. Both colors
 * default to the background read at construction and a darker shade of it. Setters only store
 * values, so the caller must repaint for a change to show.
 */
package net.norvoto.swings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

public class GradientPanel extends JPanel
{

 /**
  * Direction codes 1 to 8 follow the switch in paintComponent; a constructor argument outside that
  * range keeps 8, while the no-argument constructor passes 4.
  */
 private int direction = 8;
 private boolean pointsSpecified = false;
 private boolean gradientEnabled = true;

 /**
  * When no points were supplied, these objects are moved in place on every paint, so points handed
  * to setPoints are overwritten if setPointsSpecified(false) is called later.
  */
 private Point2D startPoint = new Point();
 private Point2D endPoint = new Point();

 private boolean centered;
 private boolean colorInverted;
 private Color color1;
 private Color color2;
 private boolean cyclic;

 public GradientPanel( )
 {
  this( 4 );
 }

 public GradientPanel( int dir )
 {
  if ( ( dir == 1 ) || ( dir == 2 ) || ( dir == 3 ) || ( dir == 4 ) || ( dir == 5 ) || ( dir == 6 ) || ( dir == 7 ) || ( dir == 8 ) )
  {
   direction = dir;
  }
  centered = false;
  colorInverted = false;
  color1 = getBackground( );
  color2 = getBackground( ).darker( );
  cyclic = false;
 }

 public GradientPanel( Point2D p1, Point2D p2 )
 {
  pointsSpecified = true;
  startPoint = p1;
  endPoint = p2;
  colorInverted = false;
  centered = false;
  color1 = getBackground( );
  color2 = getBackground( ).darker( );
  cyclic = false;
 }

 /**
  * The value is not range-checked: for a code outside 1 to 8 no case matches, and the points from
  * the previous paint are used, or (0,0) for both before the first paint.
  */
 public void setDirection( int direction )
 {
  this.direction = direction;
 }

 public void setColor1( Color color1 )
 {
  this.color1 = color1;
 }

 public void setColor2( Color color2 )
 {
  this.color2 = color2;
 }

 public Color getColor1( )
 {
  return color1;
 }

 public Color getColor2( )
 {
  return color2;
 }

 public boolean isColorInverted( )
 {
  return colorInverted;
 }

 public void invertColor( boolean invertColor )
 {
  colorInverted = invertColor;
 }

 public void setCentered( boolean center )
 {
  centered = center;
 }

 public void setCyclic( boolean cyclic )
 {
  this.cyclic = cyclic;
 }

 public void setPoints( Point p1, Point p2 )
 {
  startPoint = p1;
  endPoint = p2;
  pointsSpecified = true;
 }

 public void setPointsSpecified( boolean pointsSpecified )
 {
  this.pointsSpecified = pointsSpecified;
 }

 @Override
 public void paintComponent( Graphics g )
 {
  super.paintComponent( g );
  if ( gradientEnabled )
  {
   Dimension size = getSize( );
   Insets insets = getInsets( );

   // Width and height exclude the border insets, but the rectangle filled below is anchored at the
   // panel's origin.
   int w = size.width - insets.left - insets.right;
   int h = size.height - insets.top - insets.bottom;

   Graphics2D g2d = ( Graphics2D )g;
   if ( !pointsSpecified )
   {
    switch ( direction )
    {
     case 1:
     { // Top
      startPoint.setLocation( w / 2, 0 );
      endPoint.setLocation( w / 2, centered ? h / 2 : h );
      break;
     }
     case 2:
     { // Top-Right
      startPoint.setLocation( w, 0 );
      endPoint.setLocation( centered ? w / 2 : 0, centered ? h / 2 : h );
      break;
     }
     case 3:
     { // Right
      startPoint.setLocation( w, h / 2 );
      endPoint.setLocation( centered ? w / 2 : 0, h / 2 );
      break;
     }
     case 4:
     { // Bottom-Right
      startPoint.setLocation( w, h );
      // Centering ends the gradient at the middle: with w 200 and h 100, start is (200, 100) and
      // end is (100, 50); past the end the paint either holds the end color or, if cyclic,
      // repeats.
      endPoint.setLocation( centered ? w / 2 : 0, centered ? h / 2 : 0 );
      break;
     }
     case 5:
     { // Bottom
      startPoint.setLocation( w / 2, h );
      endPoint.setLocation( w / 2, centered ? h / 2 : 0 );
      break;
     }
     case 6:
     { // Bottom-Left
      startPoint.setLocation( 0, h );
      endPoint.setLocation( centered ? w / 2 : w, centered ? h / 2 : 0 );
      break;
     }
     case 7:
     { // Left
      startPoint.setLocation( 0, h / 2 );
      endPoint.setLocation( centered ? w / 2 : w, h / 2 );
      break;
     }
     case 8:
     { // Top-Left
      startPoint.setLocation( 0, 0 );
      endPoint.setLocation( centered ? w / 2 : w, centered ? h / 2 : h );
      break;
     }
    }
   }
   // A new paint is built on each repaint, so current colors, points and the cyclic flag always
   // take effect.
   GradientPaint gradient = new GradientPaint( startPoint, colorInverted ? color2 : color1, endPoint, colorInverted ? color1 : color2, cyclic );
   g2d.setPaint( gradient );
   g2d.fill( new Rectangle( w, h ) );
   g2d.draw( new Rectangle( w, h ) );
  }
 }

 public void setGradientEnabled( boolean gradientEnabled )
 {
  this.gradientEnabled = gradientEnabled;
 }

}

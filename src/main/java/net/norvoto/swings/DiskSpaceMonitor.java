/*
 * Shows a disk-usage panel: a vertical DiskSpaceMonitorBar on the left and, beside it, three
 * colored value boxes with smaller captions for free, to-allocate and used space. Callers pass
 * byte counts through setTotal, setUsed and setToAllocate. Each setter stores its number, forwards
 * it to the bar and recomputes the free figure from the three stored counts. The used and
 * to-allocate rows stay hidden until their own setter is first called, and the free row until any
 * setter is called. Label text changes at once, while the bar applies its values later on the
 * Swing event thread.
 */
package net.norvoto.swings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.norvoto.commons.file.FileUtils;

public class DiskSpaceMonitor extends JPanel
{
 /**
  * Supplies the localized captions for the three rows, looked up by key in initComponents.
  */
 private static final ResourceBundle bundle = SwingsBundle.getResource();

 /**
  * Last values passed to the setters; updateFree derives free space from all three, and each
  * starts at zero until its setter runs.
  */
 private long totalBytes;
 private long usedBytes;
 private long toAllocateBytes;
 
 private DiskSpaceMonitorBar bar;
 private JLabel filler;
 private JLabel free;
 private JLabel freeTitle;
 private JLabel toAllocate;
 private JLabel toAllocateTitle;
 private JLabel used;
 private JLabel usedTitle;
 
 public DiskSpaceMonitor( )
 {
  // Must run before the visibility helpers below, because they dereference the label fields it
  // creates.
  initComponents( );
  
  setToAllocateVisible( false );
  setFreeVisible( false );
  setUsedVisible( false );
  
 }
 
 public void setTotal( long total )
 {
  totalBytes = total;
  bar.setTotal( totalBytes );
  updateFree( );
 }
 
 public void setUsed( long used )
 {
  usedBytes = used;
  bar.setUsed( usedBytes );
  this.used.setText( FileUtils.sizeToString( usedBytes ) );
  setUsedVisible( true );
  updateFree( );
 }
 
 public void setToAllocate( long toAllocate )
 {
  toAllocateBytes = toAllocate;
  bar.setToAllocate( toAllocateBytes );
  this.toAllocate.setText( FileUtils.sizeToString( toAllocateBytes ) );
  setToAllocateVisible( true );
  updateFree( );
 }
 
 private void updateFree( )
 {
  // Worked example: total 100, used 30 and to-allocate 20 give free 50.
  long freeBytes = totalBytes - usedBytes - toAllocateBytes;
  // The text is blanked when only a total is known (neither used nor to-allocate is positive) or
  // when the two exceed the total, as in 100 - 80 - 40 = -20.
  if ( usedBytes <= 0 && toAllocateBytes <= 0 || freeBytes < 0 )
  {
   free.setText( "" );
  }
  else
  {
   free.setText( FileUtils.sizeToString( freeBytes ) );
  }
  
  // The row is shown even when its text was blanked, so calling only setTotal leaves an empty free
  // box visible.
  setFreeVisible( true );
 }
 
 private void setFreeVisible( boolean visible )
 {
  free.setVisible( visible );
  freeTitle.setVisible( visible );
 }
 
 private void setToAllocateVisible( boolean visible )
 {
  toAllocate.setVisible( visible );
  toAllocateTitle.setVisible( visible );
 }
 
 private void setUsedVisible( boolean visible )
 {
  used.setVisible( visible );
  usedTitle.setVisible( visible );
 }
 
 private void initComponents( )
 {
  bar = new DiskSpaceMonitorBar( );
  free = new JLabel( );
  freeTitle = new JLabel( );
  toAllocate = new JLabel( );
  toAllocateTitle = new JLabel( );
  used = new JLabel( );
  usedTitle = new JLabel( );
  filler = new JLabel( );

  // The value boxes are fixed at 80×25, so most of the 220-pixel preferred width is left for the
  // bar.
  setPreferredSize( new Dimension( 220, 400 ) );
  setLayout( new GridBagLayout( ) );

  bar.setBorder( BorderFactory.createLineBorder( Color.darkGray ) );
  GridBagConstraints gridBagConstraints = new GridBagConstraints( );
  // gridx and gridy stay RELATIVE, so the bar, as the first component added, lands at row 0 of
  // column 0 and spans rows 0 to 6 beside the labels; its weights let it grow with the panel.
  gridBagConstraints.gridheight = 7;
  gridBagConstraints.fill = GridBagConstraints.BOTH;
  gridBagConstraints.weightx = 0.5;
  gridBagConstraints.weighty = 0.5;
  gridBagConstraints.insets = new Insets( 20, 20, 20, 10 );
  add( bar, gridBagConstraints );

  // Each value box is opaque and uses the matching segment color from the bar, so the boxes also
  // serve as a legend.
  free.setBackground( DiskSpaceMonitorBar.FREE_COLOR );
  free.setHorizontalAlignment( SwingConstants.CENTER );
  free.setBorder( BorderFactory.createLineBorder( Color.darkGray ) );
  free.setMaximumSize( new Dimension( 80, 25 ) );
  free.setMinimumSize( new Dimension( 80, 25 ) );
  free.setOpaque( true );
  free.setPreferredSize( new Dimension( 80, 25 ) );
  gridBagConstraints = new GridBagConstraints( );
  gridBagConstraints.gridx = 1;
  gridBagConstraints.gridy = 1;
  // Value boxes get top padding of 20 and captions get none, so each caption sits right under its
  // box and the pairs stay spaced apart.
  gridBagConstraints.insets = new Insets( 20, 10, 10, 20 );
  add( free, gridBagConstraints );

  // Each caption uses the default label font shrunk by two points.
  freeTitle.setFont( freeTitle.getFont( ).deriveFont( freeTitle.getFont( ).getSize( ) - 2.0f ) );
  freeTitle.setText( bundle.getString( "FREE_SPACE" ) );
  gridBagConstraints = new GridBagConstraints( );
  gridBagConstraints.gridx = 1;
  gridBagConstraints.gridy = 2;
  gridBagConstraints.insets = new Insets( 0, 10, 5, 20 );
  add( freeTitle, gridBagConstraints );

  toAllocate.setBackground( DiskSpaceMonitorBar.ALLOCATED_COLOR );
  toAllocate.setHorizontalAlignment( SwingConstants.CENTER );
  toAllocate.setBorder( BorderFactory.createLineBorder( Color.darkGray ) );
  toAllocate.setMaximumSize( new Dimension( 80, 25 ) );
  toAllocate.setMinimumSize( new Dimension( 80, 25 ) );
  toAllocate.setOpaque( true );
  toAllocate.setPreferredSize( new Dimension( 80, 25 ) );
  gridBagConstraints = new GridBagConstraints( );
  gridBagConstraints.gridx = 1;
  gridBagConstraints.gridy = 3;
  gridBagConstraints.insets = new Insets( 20, 10, 10, 20 );
  add( toAllocate, gridBagConstraints );

  toAllocateTitle.setFont( toAllocateTitle.getFont( ).deriveFont( toAllocateTitle.getFont( ).getSize( ) - 2.0f ) );
  toAllocateTitle.setText( bundle.getString( "SPACE_TO_ALLOCATE" ) );
  gridBagConstraints = new GridBagConstraints( );
  gridBagConstraints.gridx = 1;
  gridBagConstraints.gridy = 4;
  gridBagConstraints.insets = new Insets( 0, 10, 5, 20 );
  add( toAllocateTitle, gridBagConstraints );

  used.setBackground( DiskSpaceMonitorBar.USED_COLOR );
  used.setHorizontalAlignment( SwingConstants.CENTER );
  used.setBorder( BorderFactory.createLineBorder( Color.darkGray ) );
  used.setMaximumSize( new Dimension( 80, 25 ) );
  used.setMinimumSize( new Dimension( 80, 25 ) );
  used.setOpaque( true );
  used.setPreferredSize( new Dimension( 80, 25 ) );
  gridBagConstraints = new GridBagConstraints( );
  gridBagConstraints.gridx = 1;
  gridBagConstraints.gridy = 5;
  gridBagConstraints.insets = new Insets( 20, 10, 10, 20 );
  add( used, gridBagConstraints );

  usedTitle.setFont( usedTitle.getFont( ).deriveFont( usedTitle.getFont( ).getSize( ) - 2.0f ) );
  usedTitle.setText( bundle.getString( "USED_SPACE" ) );
  gridBagConstraints = new GridBagConstraints( );
  gridBagConstraints.gridx = 1;
  gridBagConstraints.gridy = 6;
  gridBagConstraints.insets = new Insets( 0, 10, 20, 20 );
  add( usedTitle, gridBagConstraints );
  // The empty filler at row 0 of column 1 fills vertically with weight, so it takes spare height
  // above the free box while the value rows keep their natural spacing.
  gridBagConstraints = new GridBagConstraints( );
  gridBagConstraints.gridx = 1;
  gridBagConstraints.gridy = 0;
  gridBagConstraints.fill = GridBagConstraints.VERTICAL;
  gridBagConstraints.weighty = 0.5;
  add( filler, gridBagConstraints );

 }
}

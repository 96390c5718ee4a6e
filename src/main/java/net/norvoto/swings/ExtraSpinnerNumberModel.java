package net.norvoto.swings;

import javax.swing.SpinnerNumberModel;

/**
 * A number model that can also hold "no value". Null is kept as a flag, and the last number stays
 * in the superclass.
 */
public class ExtraSpinnerNumberModel extends SpinnerNumberModel
{
 private boolean nullValue = false;

 public ExtraSpinnerNumberModel( Number value, Comparable minimum, Comparable maximum, Number stepSize )
 {
  super( value, minimum, maximum, stepSize );
 }

 public ExtraSpinnerNumberModel( int value, int minimum, int maximum, int stepSize )
 {
  super( value, minimum, maximum, stepSize );
 }

 public ExtraSpinnerNumberModel( double value, double minimum, double maximum, double stepSize )
 {
  super( value, minimum, maximum, stepSize );
 }

 public ExtraSpinnerNumberModel( )
 {
 }

 @Override
 public Object getValue( )
 {
  return nullValue ? null : super.getValue( );
 }
 
 @Override
 public void setValue( Object value )
 {
  boolean wasNull = nullValue;
  // Setting null fires a change only when the model moves from a value to null. A number goes to
  // the superclass, which notifies as usual; leaving null notifies even for the number kept.
  nullValue = ( value == null );
  if ( !nullValue )
  {
   if ( wasNull && value.equals( super.getValue( ) ) )
   {
    fireStateChanged( );
   }
   else
   {
    super.setValue( value );
   }
  }   
  else if ( !wasNull )
  {
   fireStateChanged( );
  }
 } 

 @Override
 public Object getNextValue( )
 {
  // Stepping is disabled while no value is set.
  return nullValue ? null : super.getNextValue( );
 }

 @Override
 public Object getPreviousValue( )
 {
  return nullValue ? null : super.getPreviousValue( );
 }

}

/*
 * A key event dispatcher that swallows key events while Alt is held and only digits have been
 * pressed since Alt went down. It returns true for those events, so AWT stops dispatching them.
 * The state lives in digitCount and carries over from one call to the next.
 */
package net.norvoto.swings;

import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

public class AltBugFixKeyEventDispatcher implements KeyEventDispatcher {

    /**
     * A value of -1 means no Alt-then-digits run is in progress. Otherwise it holds the number of
     * digits pressed since Alt went down.
     */
    private int digitCount = -1;
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent ke) {
        if(ke.isAltDown()){
            // Only KEY_PRESSED events change the counter. Typed and released events fall through,
            // and they are consumed or passed on according to the current count. For example, Alt,
            // 6, 5 gives the counts 0, 1, 2, and all three presses are swallowed, while Alt then A
            // resets the count to -1 and A passes through.
            switch(ke.getID()){
                case KeyEvent.KEY_PRESSED -> {
                                                if(KeyEvent.VK_ALT == ke.getKeyCode()){
                                                    digitCount = 0;
                                                }else if(Character.isDigit(ke.getKeyChar())){
                                                    digitCount++;
                                                }else{
                                                    digitCount = -1;
                                                }
                                            }
                default -> { }
            }
            if(digitCount != -1){
                return true;
            }
        }
        
        return false;
    }
    
}

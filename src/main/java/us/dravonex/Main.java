/*
 * Builds the tutor window and shows it; closing the window exits the program.
 */
package us.dravonex;

import java.awt.Color;

public class Main {
    public static void main(String[] args) {
        TutorFrame math = new TutorFrame(Color.GRAY);
        math.setVisible(true);
    }
}

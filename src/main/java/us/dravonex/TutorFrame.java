/*
 * Shows a window where the user answers one Exercise at a time. The constructor lays out a
 * feedback icon, the question with an input field, and a row holding instructions and the Check
 * and Next buttons. It then wires up three handlers that share those components and the exercise
 * field. Check, or Enter in the field, parses the first number in the text and compares it; a
 * correct answer removes the field and the Check button. Next, or Enter once the frame has focus,
 * makes a new Exercise and restores the first layout.
 */
package us.dravonex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

@SuppressWarnings("serial")
public class TutorFrame extends JFrame {
	/**
	 * The current problem is replaced by nextAction, and submitAction reads this field at each
	 * click, so both always work on the same exercise.
	 */
	Exercise exercise = new Exercise();
	ActionListener submitAction, nextAction;

    static final String toolTipTxt = "<html>Please Enter the answer<br>inside the red box.<br>Then you can hit enter<br>or click \"Check\"</html>";
    static final String startTxt = "<html>Please enter your answer above. Then you can hit enter.</html>";
    static final String goodTxt = "<html>Very Good! You can hit enter for the next exercise!</html>";
    static final String badTxt = "<html>I'm sorry, but no. Please try again.</html>";
    static final String invalidTxt = "<html>Please be sure to enter a number.</html>";
    /**
     * Matches any run of minus signs followed by digits; find() takes the first match anywhere in
     * the text, so "x-7y" yields "-7" and "ab12" yields "12".
     */
    static final Pattern digits = Pattern.compile("([-]*\\d+)");
    static final Font bigFont = new Font("Arial", Font.BOLD, 48);
    static final Font medFont = new Font("Arial", Font.BOLD, 28);
    static final Font smallFont = new Font("Arial", Font.BOLD, 16);
    static final Color lightGrey = new Color(200,200,200);
    static final Color medGrey =  new Color(120,120,120);
    static final Color darkGrey = new Color(30,30,30);
    static final Color darkRed = new Color(150,0,0);
    /**
     * Icons are loaded from the classpath's /images folder once, when the frame is built.
     */
    URL arrowURL = getClass().getResource("/images/arrow2.png");
    ImageIcon arrowImage = new ImageIcon(arrowURL);
    URL wrongURL = getClass().getResource("/images/no2.png");
    ImageIcon wrongImage = new ImageIcon(wrongURL);
    URL correctURL = getClass().getResource("/images/yes2.png");
    ImageIcon correctImage = new ImageIcon(correctURL);
    URL invalidURL = getClass().getResource("/images/exclaim.png");
    ImageIcon invalidImage = new ImageIcon(invalidURL);
    
    public TutorFrame(Color c) {
		super("Math Tutor");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(720, 360);
		setLocationRelativeTo(null);
		getContentPane().setBackground(darkGrey);
		setLayout(new BorderLayout());
		// UIManager settings are global, so they style every tooltip in the program, not just this
		// window's.
		UIManager.put("ToolTip.font", smallFont);
		UIManager.put("ToolTip.background", Color.WHITE);
		UIManager.put("ToolTip.foreground", Color.BLACK);
		
        // The icon shown here is swapped among arrow, correct, wrong and invalid to give feedback.
        final JLabel feedbackLabel = new JLabel("", arrowImage, SwingConstants.CENTER);
		JPanel icon = new JPanel(new GridBagLayout());
		icon.setToolTipText(toolTipTxt);
		icon.setBackground(darkGrey);
		icon.add(feedbackLabel);
		add(icon, BorderLayout.EAST);		
	
        final JLabel exerciseLabel = new JLabel(exercise.Question());
        exerciseLabel.setToolTipText(toolTipTxt);
        exerciseLabel.setFont(bigFont);
        exerciseLabel.setForeground(lightGrey);
        
		// The field is two columns wide, enough for the largest answer, 100 from 10 * 10.
		final JTextField guess = new JTextField("", 2);
		guess.setToolTipText(toolTipTxt);
		guess.setFont(bigFont);
		guess.setBackground(lightGrey);
		guess.setForeground(darkGrey);
        guess.setBorder(new LineBorder(darkRed, 3));
		
		final JPanel center = new JPanel(new GridBagLayout());
		
        center.setToolTipText(toolTipTxt);        
		center.setBackground(darkGrey);
		center.setForeground(lightGrey);
		center.add(exerciseLabel);
		center.add(guess);
		add(center,BorderLayout.CENTER);
		
		final JLabel instructions = new JLabel(startTxt);
        instructions.setForeground(medGrey);
		final JLabel emptyLabel = new JLabel("");
		final JButton submit = new JButton("Check");
		submit.setToolTipText(toolTipTxt);		
		submit.setBackground(lightGrey);
		submit.setForeground(darkGrey);
		submit.setFont(medFont);		
		final JButton next = new JButton("Next");
		next.setToolTipText(toolTipTxt);		
		next.setBackground(lightGrey);
		next.setForeground(darkGrey);
		next.setFont(medFont);
		
		// One row of three cells with 12-pixel gaps; the button cells are refilled by the handlers
		// below.
		final JPanel south = new JPanel(new GridLayout(1,3,12,12));
		south.setToolTipText(toolTipTxt);
		south.setBorder(new LineBorder(darkGrey, 12));
	    south.setBackground(darkGrey);
		south.add(instructions);
		south.add(submit);
		south.add(next);
		add(south,BorderLayout.SOUTH);
		
		submitAction = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				String guesstxt = guess.getText();
				Matcher m = digits.matcher(guesstxt);
				int g;
				// Text with no digits falls to the invalid branch, which clears the field.
				if (m.find()) {
					try {
						g = Integer.parseInt(m.group(1));
					} catch (NumberFormatException e) {
						// "--5" or a number too long for an int can't be the answer, so it counts as wrong.
						g = Integer.MAX_VALUE;
					}
					// Traces each parsed guess on standard error.
					System.err.println("valid input int = "+g);
					if(exercise.Check(g)){
						System.err.println("correct answer");
						feedbackLabel.setIcon(correctImage);
						instructions.setText(goodTxt);
						
						// show the solved exercise without the input field
						center.removeAll();
						center.repaint();
						exerciseLabel.setText(exercise.Answer());
						center.add(exerciseLabel);
						
						south.removeAll();
						south.repaint();
						south.add(instructions);
						// The empty label fills the middle cell in place of Check, so Next stays
						// in the right-hand column.
						south.add(emptyLabel);
						south.add(next);
						// The frame takes focus, so its key listener hears Enter even after a click on Check.
						TutorFrame.this.requestFocusInWindow();
					} else {
						System.err.println("incorrect answer");
						// The field keeps its text, so the user can correct the guess and check
						// again.
						feedbackLabel.setIcon(wrongImage);
						instructions.setText(badTxt);					
					}
				} else {
					System.err.println("invalid input: "+guesstxt);
					feedbackLabel.setIcon(invalidImage);
					instructions.setText(invalidTxt);
					guess.setText("");
				}
				
			}
		};
		// Pressing Enter in a text field fires its action event, so Enter and the Check button
		// share one handler.
		guess.addActionListener(submitAction);
		submit.addActionListener(submitAction);
		
		nextAction = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				System.err.println("starting new exercise");
				center.removeAll();
				center.repaint();
				// Each press makes a fresh random problem; the solved one is dropped.
				exercise = new Exercise();
				exerciseLabel.setText(exercise.Question());
				guess.setText("");
				center.add(exerciseLabel);
				center.add(guess);
				feedbackLabel.setIcon(arrowImage);
				instructions.setText(startTxt);
				
				south.removeAll();
				south.repaint();
				south.add(instructions);
				south.add(submit);
				south.add(next);
				// Returning focus to the field makes the next Enter go to submitAction rather than
				// to the frame's key listener.
				guess.grabFocus();
			}
		};
		next.addActionListener(nextAction);
		
		this.addKeyListener(new KeyListener(){
			// only newline is handled
			@Override
			public void keyPressed(KeyEvent arg0) {
				// Enter types a newline, which is VK_ENTER. The frame gets this event only while it
				// holds focus, which happens once the field has been removed after a correct
				// answer.
				if(arg0.getKeyChar() == KeyEvent.VK_ENTER) {			
					// Reusing the button's click runs nextAction just as a mouse press would.
					next.doClick();
				}
			}

			@Override
			public void keyReleased(KeyEvent arg0) {
			}

			@Override
			public void keyTyped(KeyEvent arg0) {
			}
			
		});
		// The frame must be focusable, or requestFocusInWindow after a correct answer could not
		// move key events to it.
		this.setFocusable(true);
		addWindowListener(new WindowAdapter() {
            // Putting focus in the field at startup lets the user type an answer without clicking
            // first.
            public void windowOpened(WindowEvent e) {
                guess.grabFocus();  
            }
        });
	}
	
}

/*
 * Drives a TutorFrame through its Swing components, found by walking the component tree. After
 * each kind of answer, and after Enter, a click or Next, it asserts the instruction text, the
 * feedback icon and whether the field and Check button stay attached.
 */
package us.dravonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class TutorFrameTest {
	/**
	 * Field initializers run in order, so frame must be built before the lookups below search its
	 * content pane.
	 */
	TutorFrame frame = new TutorFrame(Color.GRAY);
	JTextField guess = find(frame.getContentPane(), JTextField.class).get(0);
	/**
	 * Labels are matched by their text at construction time, so exerciseLabel and instructions
	 * must be found while they show the question and startTxt.
	 */
	JLabel exerciseLabel = label(frame.exercise.Question());
	JLabel instructions = label(TutorFrame.startTxt);
	/**
	 * The feedback label is the first label that carries an icon; get throws if there is none.
	 */
	JLabel feedback = find(frame.getContentPane(), JLabel.class).stream().filter(l -> l.getIcon() != null).findFirst().get();
	JButton check = button("Check");
	JButton next = button("Next");

	/**
	 * Depth-first: a parent is listed before its children, and a match that is itself a Container
	 * is still searched.
	 */
	static <T extends Component> List<T> find(Container parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	JLabel label(String text) {
		return find(frame.getContentPane(), JLabel.class).stream().filter(l -> text.equals(l.getText())).findFirst().get();
	}

	JButton button(String text) {
		return find(frame.getContentPane(), JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	/**
	 * A null button stands for Enter: postActionEvent notifies the field's action listeners.
	 */
	void answer(String text, AbstractButton by) {
		guess.setText(text);
		if (by == null) {
			guess.postActionEvent();
		} else {
			by.doClick();
		}
	}

	/**
	 * Asserts that before was replaced and the view reset: the question is shown, the field is
	 * emptied and back in place, Check is restored, and the arrow icon and start text return.
	 */
	void assertFresh(Exercise before) {
		assertNotSame(before, frame.exercise);
		assertEquals(frame.exercise.Question(), exerciseLabel.getText());
		assertEquals("", guess.getText());
		assertNotNull(guess.getParent());
		assertNotNull(check.getParent());
		assertSame(frame.arrowImage, feedback.getIcon());
		assertEquals(TutorFrame.startTxt, instructions.getText());
	}

	@Test
	public void startShowsTheExercise() {
		assertEquals("Math Tutor", frame.getTitle());
		assertEquals("", guess.getText());
		assertSame(frame.arrowImage, feedback.getIcon());
		assertEquals(TutorFrame.toolTipTxt, guess.getToolTipText());
	}

	@Test
	public void checkGivesFeedbackForEachKindOfAnswer() {
		answer("" + (frame.exercise.result + 1), check);
		assertEquals(TutorFrame.badTxt, instructions.getText());
		assertSame(frame.wrongImage, feedback.getIcon());
		assertNotNull(guess.getParent());

		// Non-numeric input sent by Enter gives the invalid feedback and clears the field.
		answer("abc", null);
		assertEquals(TutorFrame.invalidTxt, instructions.getText());
		assertSame(frame.invalidImage, feedback.getIcon());
		assertEquals("", guess.getText());

		answer("" + frame.exercise.result, null);
		assertEquals(TutorFrame.goodTxt, instructions.getText());
		assertSame(frame.correctImage, feedback.getIcon());
		assertEquals(frame.exercise.Answer(), exerciseLabel.getText());
		// A solved exercise removes the field and the Check button from their parent.
		assertNull(guess.getParent());
		assertNull(check.getParent());
	}

	@Test
	public void enterOnceSolvedAndNextBringANewExercise() throws Exception {
		// A real click on Check, then a real Enter, as a user gives them.
		Robot robot = new Robot();
		frame.setVisible(true);
		// Waits at most 40 × 50 ms, two seconds, for the field to gain focus.
		for (int i = 0; i < 40 && !guess.isFocusOwner(); i++) {
			robot.delay(50);
		}
		// Where focus goes after the click hangs on timing, so three rounds.
		for (int round = 0; round < 3; round++) {
			guess.setText("" + frame.exercise.result);
			Exercise solved = frame.exercise;
			Point p = check.getLocationOnScreen();
			robot.mouseMove(p.x + 10, p.y + 10);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			robot.waitForIdle();
			robot.keyPress(KeyEvent.VK_ENTER);
			robot.keyRelease(KeyEvent.VK_ENTER);
			robot.waitForIdle();
			assertFresh(solved);
		}

		// Next replaces the exercise even when it was answered wrongly.
		answer("" + (frame.exercise.result + 1), null);
		Exercise wrong = frame.exercise;
		next.doClick();
		assertFresh(wrong);
		frame.dispose();
	}

	@Test
	public void digitsTakeTheFirstNumberWithItsSign() {
		// Group 1 takes the first run of digits and keeps a leading minus, as in -5.
		Matcher m = TutorFrame.digits.matcher("x12y");
		assertTrue(m.find());
		assertEquals("12", m.group(1));
		m = TutorFrame.digits.matcher("-5");
		assertTrue(m.find());
		assertEquals("-5", m.group(1));
	}
}

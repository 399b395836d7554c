/*
 * Creates one random arithmetic problem: two operands from 1 to 10 and an operator of +, - or *,
 * with the result computed once. Question and Answer format it, and Check compares a guess with
 * that result.
 */
package us.dravonex;

import java.util.Random;

public class Exercise {
	int first, second, result;
	String operator;
	Exercise() {
		Random rand = new Random();
		first = rand.nextInt(10) + 1;
		second = rand.nextInt(10) + 1;
		switch (rand.nextInt(3) + 1) { // 1-3
		case 1:
			operator = "+";
			result = first + second;
			break;
		case 2:
			operator = "-";
			// For example, 3 - 8 stores -5, so correct answers can be negative.
			result = first - second;
			break;
		case 3:
			operator = "*";
			result = first * second;
			break;
		}
	}

	public String Question() {
		return String.format("%d %s %d = ", first, operator, second);
	}

	public String Answer() {
		return String.format("%d %s %d = %d", first, operator, second, result);
	}

	boolean Check(int guess) {
		return (result == guess);
	}

}

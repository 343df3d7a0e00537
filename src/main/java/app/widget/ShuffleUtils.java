/*
 * Shuffles an int array in place, Fisher–Yates style, and returns that same array.
 */
package app.widget;

import java.util.Random;

public class ShuffleUtils {
    public static int[] shuffle(int[] array) {
        int length = array.length;
        Random random = new Random();
        random.nextInt();

        for (int i = 0; i < length; ++i) {
            // j falls in i..length-1; with length 4 and i 1, j is 1, 2 or 3.
            int j = random.nextInt(length - i) + i;
            swap(array, i, j);
        }

        return array;
    }

    public static void swap(int[] array, int i, int j) {
        int temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }
}

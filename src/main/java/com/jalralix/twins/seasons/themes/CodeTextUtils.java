/*
 * Scores six numbered modes over a string and picks one, alongside small character-class helpers.
 * selectMode seeds a cost per mode from the current mode, then reads characters from startPos and
 * adds a fractional cost to every mode for each one. computeCeilCosts rounds those costs up and
 * marks the cheapest modes, and selectMode's tie rules turn that into a result.
 * throwIllegalCharacter reports a rejected character along with its four-digit hex code.
 */
package com.jalralix.twins.seasons.themes;

import java.util.Arrays;

public final class CodeTextUtils {

    // Rounds every cost up and flags each index that holds the smallest rounded cost.
    public static int computeCeilCosts(float[] costs, int[] intCosts, byte[] minFlags) {
        // Clearing first matters because callers pass reused arrays. Only indices 0 to 5 are read
        // or written, so all three arrays need at least six entries.
        Arrays.fill(minFlags, (byte) 0);
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < 6; i++) {
            int ceil = (int) Math.ceil(costs[i]);
            intCosts[i] = ceil;
            // A lower cost clears earlier flags, and an equal cost adds one. For example, costs
            // {0.5, 1, 3, 3, 3, 2.25} round to {1, 1, 3, 3, 3, 3}; indices 0 and 1 are flagged and
            // 1 is returned.
            if (min > ceil) {
                Arrays.fill(minFlags, (byte) 0);
                min = ceil;
            }
            if (min == ceil) {
                minFlags[i] = (byte) (minFlags[i] + 1);
            }
        }
        return min;
    }

    public static void throwIllegalCharacter(char ch) {
        String hexString = Integer.toHexString(ch);
        StringBuilder padded = new StringBuilder(4);
        // Pads the hex form to four digits: 'é' gives "e9" and is reported as 0x00e9. A char never
        // needs more than four hex digits.
        for (int length = 4 - hexString.length(); length > 0; length--) {
            padded.append('0');
        }
        padded.append(hexString);
        throw new IllegalArgumentException("Illegal character: " + ch + " (0x" + ((Object) padded) + ")");
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isLatin1Extended(char ch) {
        return ch >= 128 && ch <= 255;
    }

    public static boolean isSpecialOrAlnum(char ch) {
        return ch == '\r' || ch == '*' || ch == '>' || ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    // Looks ahead from startPos and returns the index (0-5) of the mode with the lowest accumulated cost.
    public static int selectMode(int startPos, int currentMode, String str) {
        float[] costs;
        // With nothing left to read, the current mode is kept unchanged.
        if (startPos >= str.length()) {
            return currentMode;
        }
        if (currentMode == 0) {
            costs = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f};
        } else {
            // Each non-current mode carries one extra unit. For currentMode 2 this gives {1, 2, 0,
            // 2, 2, 2.25}.
            float[] switchedCosts = {1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
            switchedCosts[currentMode] = 0.0f;
            costs = switchedCosts;
        }
        int charsProcessed = 0;
        while (true) {
            int pos = startPos + charsProcessed;
            // Reaching the end of the string ends the lookahead and triggers the final choice in
            // the else branch below.
            if (pos != str.length()) {
                char c = str.charAt(pos);
                charsProcessed++;
                if (isDigit(c)) {
                    // Digits cost half a unit in mode 0, so two digits share one unit. Any other
                    // character first rounds the running cost up, which leaves an unpaired digit a
                    // whole unit.
                    costs[0] = costs[0] + 0.5f;
                } else if (isLatin1Extended(c)) {
                    float ceil = (float) Math.ceil(costs[0]);
                    costs[0] = ceil;
                    costs[0] = ceil + 2.0f;
                } else {
                    float ceil = (float) Math.ceil(costs[0]);
                    costs[0] = ceil;
                    costs[0] = ceil + 1.0f;
                }
                if (c == ' ' || (c >= '0' && c <= '9')) {
                    costs[1] = costs[1] + 0.6666667f;
                } else if (c >= 'A' && c <= 'Z') {
                    costs[1] = costs[1] + 0.6666667f;
                } else if (isLatin1Extended(c)) {
                    costs[1] = costs[1] + 2.6666667f;
                } else {
                    costs[1] = costs[1] + 1.3333334f;
                }
                if (c == ' ' || (c >= '0' && c <= '9')) {
                    costs[2] = costs[2] + 0.6666667f;
                } else if (c >= 'a' && c <= 'z') {
                    costs[2] = costs[2] + 0.6666667f;
                } else if (isLatin1Extended(c)) {
                    costs[2] = costs[2] + 2.6666667f;
                } else {
                    costs[2] = costs[2] + 1.3333334f;
                }
                // Mode 3 is cheap only for the characters accepted by isSpecialOrAlnum.
                if (isSpecialOrAlnum(c)) {
                    costs[3] = costs[3] + 0.6666667f;
                } else if (isLatin1Extended(c)) {
                    costs[3] = costs[3] + 4.3333335f;
                } else {
                    costs[3] = costs[3] + 3.3333333f;
                }
                // Mode 4 is cheap only for characters from space through '^'; every other
                // character costs more, and characters 128 to 255 cost one unit extra.
                if (c < ' ' || c > '^') {
                    if (isLatin1Extended(c)) {
                        costs[4] = costs[4] + 4.25f;
                    } else {
                        costs[4] = costs[4] + 3.25f;
                    }
                } else {
                    costs[4] = costs[4] + 0.75f;
                }
                costs[5] = costs[5] + 1.0f;
                // No decision is made before four characters have been read. For "1234" from mode
                // 0, the costs become {2, 3.67, 3.67, 3.67, 4, 5.25}, rounding to {2, 4, 4, 4, 4,
                // 6}, and mode 0 wins.
                if (charsProcessed >= 4) {
                    int[] intCosts = new int[6];
                    byte[] minFlags = new byte[6];
                    computeCeilCosts(costs, intCosts, minFlags);
                    int minCount = 0;
                    for (int i = 0; i < 6; i++) {
                        minCount += minFlags[i];
                    }
                    // Mode 0 is returned here only if its rounded cost is strictly below every
                    // other mode; a tie falls through.
                    if (intCosts[0] < intCosts[5] && intCosts[0] < intCosts[1] && intCosts[0] < intCosts[2] && intCosts[0] < intCosts[3] && intCosts[0] < intCosts[4]) {
                        return 0;
                    }
                    // If mode 5 is cheaper than mode 0, or if none of modes 1 to 4 shares the
                    // minimum, the result is 5.
                    if (intCosts[5] >= intCosts[0]) {
                        byte minAtMode1 = minFlags[1];
                        byte minAtMode2 = minFlags[2];
                        byte minAtMode3 = minFlags[3];
                        byte minAtMode4 = minFlags[4];
                        if (minAtMode1 + minAtMode2 + minAtMode3 + minAtMode4 != 0) {
                            // A sole minimum is checked in the order 4, 2, 3. When the minimum is
                            // shared, only the mode 1 test below can decide.
                            if (minCount == 1 && minAtMode4 > 0) {
                                return 4;
                            }
                            if (minCount == 1 && minAtMode2 > 0) {
                                return 2;
                            }
                            if (minCount == 1 && minAtMode3 > 0) {
                                return 3;
                            }
                            int mode1Cost = intCosts[1];
                            // Mode 1 must beat modes 0, 2, 4 and 5 by more than one whole unit.
                            if (mode1Cost + 1 < intCosts[0] && mode1Cost + 1 < intCosts[5] && mode1Cost + 1 < intCosts[4] && mode1Cost + 1 < intCosts[2]) {
                                if (mode1Cost < intCosts[3]) {
                                    return 1;
                                }
                                if (mode1Cost == intCosts[3]) {
                                    // On a tie with mode 3, the characters accepted by
                                    // isSpecialOrAlnum are scanned. A '\r', '*' or '>' chooses 3;
                                    // reaching any other character or the end of the string
                                    // chooses 1.
                                    int scanPos = startPos + charsProcessed + 1;
                                    while (scanPos < str.length()) {
                                        char next = str.charAt(scanPos);
                                        if (next == '\r' || next == '*' || next == '>') {
                                            return 3;
                                        }
                                        if (!isSpecialOrAlnum(next)) {
                                            break;
                                        }
                                        scanPos++;
                                    }
                                    return 1;
                                }
                            }
                            // With no decision yet, the next character is read and every check is
                            // repeated.
                            continue;
                        }
                    }
                    return 5;
                }
            } else {
                byte[] minFlags = new byte[6];
                int[] intCosts = new int[6];
                int computeCaretlessDegreeCeil = computeCeilCosts(costs, intCosts, minFlags);
                byte minCount = 0;
                for (int i = 0; i < 6; i++) {
                    minCount = (byte) (minCount + minFlags[i]);
                }
                // At the end of the string, mode 0 wins any tie for the minimum.
                if (intCosts[0] == computeCaretlessDegreeCeil) {
                    return 0;
                }
                if (minCount == 1 && minFlags[5] > 0) {
                    return 5;
                }
                if (minCount == 1 && minFlags[4] > 0) {
                    return 4;
                }
                if (minCount == 1 && minFlags[2] > 0) {
                    return 2;
                }
                if (minCount == 1 && minFlags[3] > 0) {
                    return 3;
                }
                // Mode 1 is the fallback, covering every shared minimum that does not include mode
                // 0.
                return 1;
            }
        }
    }
}

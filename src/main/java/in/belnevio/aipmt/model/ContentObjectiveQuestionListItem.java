/*
 * Copies one question row's nine values into final strings when built, so an item never changes
 * afterwards; ContentObjectiveQuestionActivity makes one per row of the chapter, and ScreensTest
 * also builds them from inline JSON.
 */
package in.belnevio.aipmt.model;

import org.json.JSONObject;

/** One question of assets/questions.json. A field that the row lacks reads as "". */
public class ContentObjectiveQuestionListItem {

    private final String fid, questionType, question, op1, op2, op3, op4, answer, questionPath;

    public ContentObjectiveQuestionListItem(JSONObject row) {
        fid = row.optString("fid");
        // In ScreensTest a "0" row shows its options as text and a "1" row shows the image named
        // by questionPath.
        questionType = row.optString("questionType");
        question = row.optString("question");
        op1 = row.optString("op1");
        op2 = row.optString("op2");
        op3 = row.optString("op3");
        op4 = row.optString("op4");
        // Holds a letter; ScreensTest expects "A" to "D" to show that option's text and any other
        // letter to leave the answer blank.
        answer = row.optString("answer");
        questionPath = row.optString("questionPath");
    }

    public String getFid() {
        return fid;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestion() {
        return question;
    }

    public String getOp1() {
        return op1;
    }

    public String getOp2() {
        return op2;
    }

    public String getOp3() {
        return op3;
    }

    public String getOp4() {
        return op4;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestionPath() {
        return questionPath;
    }
}

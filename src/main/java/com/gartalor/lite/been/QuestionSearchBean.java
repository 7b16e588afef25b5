package com.gartalor.lite.been;

/**
 * Reply to Common.DaYi.SearchByItemAndInterestedList and Common.DaYi.SearchList. No code reads its
 * fields yet, so it declares none.
 */
public class QuestionSearchBean {
}

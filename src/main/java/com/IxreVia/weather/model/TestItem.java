/*
 * Plain holder filled by DataQuery.getTestItem from one test row; every field is the raw column
 * string and may be null.
 */
package com.IxreVia.weather.model;

/**
 * 心理测试题：题目、问题、A–E 选项及各选项的答案和结果；选项为"无"时不显示
 */
final public class TestItem
{
	public String subject;
	public String question;
	public String optionA, optionB, optionC, optionD, optionE;
	public String answerA, answerB, answerC, answerD, answerE;
	public String resultA, resultB, resultC, resultD, resultE;
}

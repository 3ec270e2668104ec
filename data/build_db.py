#!/usr/bin/env python3
"""Builds res/raw/ixrevia.db, constellation.db and shenxiao.db, the databases DataQuery reads.
Run from anywhere: python3 data/build_db.py. Cities come from data/cities.tsv
(province, area, city, code, lat, lon), the same codes as the weather replacement's data."""
import os, sqlite3

HERE = os.path.dirname(os.path.abspath(__file__))
RAW = os.path.join(HERE, '..', 'src', 'main', 'res', 'raw')
STEMS, BRANCHES = '甲乙丙丁戊己庚辛壬癸', '子丑寅卯辰巳午未申酉戌亥'


def build(name, version, script, rows):
    path = os.path.join(RAW, name)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.executescript(script)
    for sql, data in rows:
        db.executemany(sql, data)
    db.execute('PRAGMA user_version = %d' % version)  # SqlDatabase.openFromStream compares it
    db.commit()
    db.execute('VACUUM')
    db.close()


# 宜忌: 建除十二神, officer = (day branch - month branch) mod 12
OFFICERS = [('建', '出行 上任 会友', '动土 开仓 嫁娶'), ('除', '祭祀 沐浴 扫舍 求医', '嫁娶 出行'),
            ('满', '祈福 开市 交易', '栽种 上任 求医'), ('平', '修墙 平路', '祈福 嫁娶 开市'),
            ('定', '祭祀 嫁娶 交易', '诉讼 出行'), ('执', '捕捉 祭祀', '移徙 开市 出行'),
            ('破', '求医 拆屋', '嫁娶 开市 出行 动土'), ('危', '祭祀 安床', '登高 行船'),
            ('成', '嫁娶 开市 入学', '诉讼'), ('收', '纳财 捕捉', '安葬 出行'),
            ('开', '祭祀 开市 入学 嫁娶', '安葬 动土'), ('闭', '筑堤 补垣', '开市 出行 求医')]
advice = []
for i in range(60):
    key = STEMS[i % 10] + BRANCHES[i % 12]
    for month in range(12):
        o = OFFICERS[(i % 12 - month) % 12]
        advice.append((key, month, o[1], o[2]))

DREAMS = {'人物': ['老人', '婴儿', '朋友', '老师'], '动物': ['蛇', '狗', '猫', '鱼', '龙'],
          '植物': ['花', '大树', '竹子'], '物品': ['钱', '镜子', '钥匙'],
          '活动': ['考试', '结婚', '旅行', '跑步'], '自然': ['下雨', '下雪', '大海', '月亮'],
          '建筑': ['房子', '桥', '学校']}
dreams = [('梦见' + t, c, '梦见%s，预示近期%s方面有新的变化。宜保持平常心。' % (t, c))
          for c, ts in DREAMS.items() for t in ts]

BLOOD = {'A': '细心稳重，做事认真，重视秩序。', 'B': '热情自由，好奇心强，富有创意。',
         'AB': '冷静理性，兼具多面，善于分析。', 'O': '开朗果断，有领导力，目标明确。'}
TYPES = list(BLOOD)
LOVE = [('天生一对', '互补型'), ('相敬如宾', '稳定型'), ('欢喜冤家', '磨合型'), ('志同道合', '同心型')]
love, work = [], []
for i, a in enumerate(TYPES):
    for j, b in enumerate(TYPES):
        n, t = LOVE[(i + j) % 4]
        love.append((a, b, n, str(90 - 5 * ((i * 3 + j) % 5)), t))
        work.append((a, b, '%s型与%s型' % (a, b),
                     '%s型%s%s型%s两人合作时取长补短，分工明确能把事情做好。' % (a, BLOOD[a], b, BLOOD[b])))

# 心理测试 1-79: 题干轮换，偶数题只有四个选项(E为"无")
QUESTIONS = [('性格测试', '你最喜欢哪种颜色？', ['红色', '蓝色', '绿色', '白色', '黑色']),
             ('爱情测试', '约会时你会选哪里？', ['电影院', '海边', '咖啡馆', '公园', '家里']),
             ('职场测试', '遇到难题你会怎么做？', ['马上动手', '请教别人', '先想清楚', '放一放', '换个办法']),
             ('心理测试', '你最想养哪种动物？', ['狗', '猫', '鸟', '鱼', '兔子'])]
RESULTS = ['热情开朗你待人真诚，朋友很多，做事有冲劲。', '沉稳冷静你遇事不慌，考虑周全，值得信赖。',
           '温柔体贴你善解人意，懂得照顾别人的感受。', '独立自主你有主见，喜欢按自己的方式生活。',
           '浪漫随性你富有想象力，享受生活中的美好。']
tests = []
for i in range(1, 80):
    subject, q, opts = QUESTIONS[i % 4]
    opts = opts if i % 2 else opts[:4] + ['无']
    tests.append((i, subject, '第%d题：%s' % (i, q), *opts,
                  *['%s.%s' % ('ABCDE'[k], o) for k, o in enumerate(opts)],
                  *[RESULTS[(i + k) % 5] for k in range(5)]))

cities = [l.rstrip('\n').split('\t')[:4] for l in open(os.path.join(HERE, 'cities.tsv'), encoding='utf-8')][1:]

build('ixrevia.db', 4, '''
CREATE TABLE advice(daykey TEXT, month INTEGER, fit TEXT, avoid TEXT);
CREATE TABLE dream(id INTEGER PRIMARY KEY, title TEXT, category TEXT, content TEXT);
CREATE TABLE blood(type TEXT, title TEXT, content TEXT);
CREATE TABLE blood_love(a TEXT, b TEXT, name TEXT, score TEXT, type TEXT);
CREATE TABLE blood_work(a TEXT, b TEXT, name TEXT, content TEXT);
CREATE TABLE test(id INTEGER PRIMARY KEY, subject TEXT, question TEXT,
  optionA TEXT, optionB TEXT, optionC TEXT, optionD TEXT, optionE TEXT,
  answerA TEXT, answerB TEXT, answerC TEXT, answerD TEXT, answerE TEXT,
  resultA TEXT, resultB TEXT, resultC TEXT, resultD TEXT, resultE TEXT);
CREATE TABLE city(id INTEGER PRIMARY KEY, province TEXT, area TEXT, name TEXT, code TEXT);
''', [('INSERT INTO advice VALUES (?,?,?,?)', advice),
      ('INSERT INTO dream(title, category, content) VALUES (?,?,?)', dreams),
      ('INSERT INTO blood VALUES (?,?,?)', [(t, t + '型血', t + '型血的人' + s) for t, s in BLOOD.items()]),
      ('INSERT INTO blood_love VALUES (?,?,?,?,?)', love),
      ('INSERT INTO blood_work VALUES (?,?,?,?)', work),
      ('INSERT INTO test VALUES (%s)' % ','.join('?' * 18), tests),
      ('INSERT INTO city(province, area, name, code) VALUES (?,?,?,?)', cities)])

SIGNS = ['白羊座', '金牛座', '双子座', '巨蟹座', '狮子座', '处女座', '天秤座', '天蝎座', '射手座', '摩羯座', '水瓶座', '双鱼座']
TRAITS = ['勇敢直率', '踏实稳重', '机智多变', '温柔顾家', '自信大方', '细致完美', '优雅公正', '深沉专一', '乐观自由', '坚韧务实', '独立创新', '浪漫善感']
TOPICS = {'story': '%s的故事：%s来自古老的希腊神话，守护着%s的人。', 'feature': '%s的特点：%s的人%s。',
          'male': '%s男人：%s的男人%s，待人真诚。', 'female': '%s女人：%s的女人%s，重视感情。',
          'relation': '%s的星座关系：%s与性格互补的星座相处融洽，%s是相处的关键。',
          'desire': '%s2011运：%s在这一年里%s，运势平稳。', 'result2012': '%s2012运：%s在这一年里%s，机会增多。',
          'result2013': '%s2013运：%s在这一年里%s，收获颇丰。'}
build('constellation.db', 4, 'CREATE TABLE constellation(sign TEXT, topic TEXT, content TEXT);',
      [('INSERT INTO constellation VALUES (?,?,?)',
        [(s, k, v % (s, s, t)) for s, t in zip(SIGNS, TRAITS) for k, v in TOPICS.items()])])

ZODIAC = ['子鼠', '丑牛', '寅虎', '卯兔', '辰龙', '巳蛇', '午马', '未羊', '申猴', '酉鸡', '戌狗', '亥猪']
FIELDS = {'story': '故事', 'feature': '特点', 'okno': '优点缺点', 'marry': '生肖婚配',
          'relation': '生肖关系', 'result2011': '2011运', 'result2012': '2012运', 'result2013': '2013运'}
build('shenxiao.db', 1, 'CREATE TABLE shenxiao(name TEXT, field TEXT, content TEXT);',
      [('INSERT INTO shenxiao VALUES (?,?,?)',
        [(z, f, '属%s的%s：%s年出生的人%s，为人%s。' % (z[1], l, z, TRAITS[i], TRAITS[(i + 5) % 12]))
         for i, z in enumerate(ZODIAC) for f, l in FIELDS.items()])])
